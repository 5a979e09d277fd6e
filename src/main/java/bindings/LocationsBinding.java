/*
 * Wraps activity_locations. Both inflate overloads feed bind, which casts the root and seven
 * children found by id and passes them to the constructor. The constructor fills eleven fields
 * from those eight arguments.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import az.unibank.mbanking.corporate.R;

/** The locations screen: header, map, type switch and one list per type. */
public final class LocationsBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final ImageView logoView;
    public final ImageView amountView;
    /**
     * Found under R.id.dateView; it is the only RadioGroup this binding holds.
     */
    public final RadioGroup dateView;
    public final RecyclerView noteView;
    public final RecyclerView actionView;
    public final RecyclerView lockBinding;
    /** CheckedChangeListener's names for the ATM (lockBinding), branch (noteView) and terminal (actionView) lists. */
    public final RecyclerView atmList;
    public final RecyclerView branchList;
    public final RecyclerView terminalList;

    private LocationsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull ImageView logoView, @NonNull ImageView amountView, @NonNull RadioGroup dateView, @NonNull RecyclerView noteView, @NonNull RecyclerView actionView, @NonNull RecyclerView lockBinding) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.logoView = logoView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.noteView = noteView;
        this.actionView = actionView;
        this.lockBinding = lockBinding;
        // These assignments copy references, not views. Setting an adapter on atmList therefore
        // sets it on lockBinding too, and likewise for the other two pairs.
        this.atmList = lockBinding;
        this.branchList = noteView;
        this.terminalList = actionView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout's own root for bind; parent
        // only lends its layout params.
        View root = inflater.inflate(R.layout.activity_locations, parent, false);
        // A non-null parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationsBinding bind(@NonNull View root) {
        // The argument order must match the constructor. The three RecyclerViews go in as
        // noteView, actionView and lockBinding, which in turn set branchList, terminalList and
        // atmList. Swapping two lookups here would swap the aliases as well.
        return new LocationsBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.titleView),
                (ImageView) root.findViewById(R.id.logoView),
                (ImageView) root.findViewById(R.id.amountView),
                (RadioGroup) root.findViewById(R.id.dateView),
                (RecyclerView) root.findViewById(R.id.noteView),
                (RecyclerView) root.findViewById(R.id.actionView),
                (RecyclerView) root.findViewById(R.id.lockBinding));
    }
}
