/*
 * Inflates one list row for a file entry and binds its content layout, name and type labels and
 * remove icon. The row is inflated detached, optionally added to parent, and then each required
 * child is checked in order. The first missing child aborts with a NullPointerException naming its
 * resource, and getRoot returns the row's ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import az.unibank.mbanking.corporate.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemFileListBinding implements ViewBinding {
    public final ConstraintLayout root;
    
    /**
     * contentLayout is a child ConstraintLayout inside the row, separate from root.
     */
    public final ConstraintLayout contentLayout;
    
    public final MaterialTextView titleView;
    
    public final MaterialTextView typeView;
    
    public final ImageView removeIcon;

    public ItemFileListBinding(ConstraintLayout root, ConstraintLayout contentLayout, MaterialTextView titleView, MaterialTextView typeView, ImageView removeIcon) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.typeView = typeView;
        this.removeIcon = removeIcon;
    }

    public static ItemFileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps view as the row itself, so the cast to ConstraintLayout applies
        // to the row. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_file_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup so that the exception below reports the exact child
        // that was not found.
        int id = R.id.fileContent;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fileContent);
        if (contentLayout != null) {
            id = R.id.imageFileItem;
            // imageFileItem must be present but is not stored, so callers cannot reach it through
            // this binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageFileItem) != null) {
                id = R.id.labelFileName;
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelFileName);
                if (titleView != null) {
                    id = R.id.labelFileType;
                    MaterialTextView typeView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.labelFileType);
                    if (typeView != null) {
                        id = R.id.removeItem;
                        ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.removeItem);
                        if (removeIcon != null) {
                            // view is cast only after all five checks pass, so a row root of
                            // another type throws ClassCastException after every lookup has
                            // succeeded.
                            return new ItemFileListBinding((ConstraintLayout) view, contentLayout, titleView, typeView, removeIcon);
                        }
                    }
                }
            }
        }
        // For example, if labelFileType is missing, the lookups for fileContent, imageFileItem and
        // labelFileName succeed, id ends as R.id.labelFileType, and its resource name is appended
        // to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
