/*
 * Holds the views of a dashboard screen in two shapes: state 0, built from a LinearLayout root and
 * several sub-bindings, and state 1, built around a CoordinatorLayout. inflate inflates
 * fragment_dashboard2 and passes the root to bind, which runs the private constructor. That
 * constructor looks up each view by id, wraps the empty-state and bottom-sheet sub-layouts in the
 * nested binding classes, and then points the generic fields declared at the top at those same
 * views. getRoot returns rootLayout for state 0 and coordinatorRoot for every other state.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DashboardBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final CardView card;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final ViewGroup coordinatorRoot;
    /**
     * Object because state 0 stores a LinearLayout here, while state 1 stores a CardBinding or,
     * when built by bind, the account container LinearLayout.
     */
    @NonNull public final Object listHolder;
    @NonNull public final ScrollingPagerIndicator pagerIndicator;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ViewBinding headerBinding;
    @NonNull public final ViewBinding balanceBinding;
    /**
     * Object because it holds a MultiLayoutBinding2 in state 0 and a ScrollingPagerIndicator in
     * state 1.
     */
    @NonNull public final Object actionBinding;
    @NonNull public final Object menuBinding;
    @NonNull public final Object extraView;
    @NonNull
    public final Object cardBinding;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View subtitleView;
    @NonNull
    public final View detailView;
    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        switch (state) {
            case 0:
                return rootLayout;
            default:
                // Only state 1 stores a CoordinatorLayout here; the state 0 constructor puts a
                // LinearLayout in coordinatorRoot, but getRoot never reads it in that state.
                return (CoordinatorLayout) coordinatorRoot;
        }
    }

    /**
     * Sets state 0; the fragment_dashboard2 fields declared further down are not assigned here and
     * stay null.
     */
    public DashboardBinding(@NonNull LinearLayout rootLayout, @NonNull CardView card, @NonNull LinearLayout footerLayout, @NonNull MultiLayoutBinding2 headerBinding, @NonNull LinearLayout contentLayout, @NonNull LinearLayout coordinatorRoot, @NonNull LinearLayout listHolder, @NonNull MultiLayoutBinding2 balanceBinding, @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull MultiLayoutBinding2 actionBinding, @NonNull MultiLayoutBinding2 menuBinding, @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull CommonLayoutBinding cardBinding, @NonNull MultiLayoutBinding2 extraView) {
        this.rootLayout=rootLayout;
        this.card=card;
        this.footerLayout=footerLayout;
        this.headerBinding=headerBinding;
        this.contentLayout=contentLayout;
        this.coordinatorRoot=coordinatorRoot;
        this.listHolder=listHolder;
        this.balanceBinding=balanceBinding;
        this.pagerIndicator=pagerIndicator;
        this.actionBinding=actionBinding;
        this.menuBinding=menuBinding;
        this.recyclerView=recyclerView;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        this.detailView=detailView;
        this.cardBinding=cardBinding;
        this.extraView=extraView;
        this.state=0;
    }

    /**
     * Sets state 1; as with the state 0 constructor, the fragment_dashboard2 fields below stay
     * null, so code that reads them needs an instance from inflate or bind.
     */
    public DashboardBinding(@NonNull CoordinatorLayout coordinatorRoot, @NonNull CardBinding listHolder, @NonNull CardView card, @NonNull SectionBinding headerBinding, @NonNull SectionBinding balanceBinding, @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull ScrollingPagerIndicator actionBinding, @NonNull LinearLayout rootLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout contentLayout, @NonNull RadioGroup menuBinding, @NonNull RadioButton extraView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView subtitleView, @NonNull ShimmerFrameLayout detailView, @NonNull ShimmerFrameLayout cardBinding, @NonNull TextView titleView) {
        this.coordinatorRoot=coordinatorRoot;
        this.listHolder=listHolder;
        this.card=card;
        this.headerBinding=headerBinding;
        this.balanceBinding=balanceBinding;
        this.pagerIndicator=pagerIndicator;
        this.actionBinding=actionBinding;
        this.rootLayout=rootLayout;
        this.footerLayout=footerLayout;
        this.contentLayout=contentLayout;
        this.menuBinding=menuBinding;
        this.extraView=extraView;
        this.recyclerView=recyclerView;
        this.subtitleView=subtitleView;
        this.detailView=detailView;
        this.cardBinding=cardBinding;
        this.titleView=titleView;
        this.state=1;
    }

    // The last-actions card of the older dashboard layout; PaymentFragmentCallbacks reads it.
    public Object lastActionsLayout;

    // The views of fragment_dashboard2 as DashboardFragment2 names them (set by inflate/bind).
    public RecyclerView recyclerViewAccounts;
    public RecyclerView recyclerViewCards;
    public ScrollingPagerIndicator indicator;
    public ScrollingPagerIndicator indicatorAccount;
    public RadioGroup radioGroup;
    public LinearLayout lytAccountContainer;
    public LinearLayout lytCardContainer;
    public CardView cardViewUnsigned;
    public EmptyAccountBinding emptyAccountView;
    public EmptyCardBinding emptyCardView;
    public BottomSheetBinding bottomSheetContainer;

    /**
     * Wraps the empty-accounts sub-layout; its root must be a LinearLayout, or the cast in the
     * constructor throws ClassCastException.
     */
    public static final class EmptyAccountBinding {
        public final LinearLayout root;
        public final View addNewAccount;
        EmptyAccountBinding(View root) { this.root = (LinearLayout) root; this.addNewAccount = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.addNewAccount); }
        public LinearLayout getRoot() { return root; }
    }

    /**
     * Same shape as EmptyAccountBinding, for the empty-cards sub-layout and its add-card button.
     */
    public static final class EmptyCardBinding {
        public final LinearLayout root;
        public final View addNewCard;
        EmptyCardBinding(View root) { this.root = (LinearLayout) root; this.addNewCard = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.addNewCard); }
        public LinearLayout getRoot() { return root; }
    }

    /**
     * Wraps the bottom sheet: its root LinearLayout, plus a NestedScrollView and two RecyclerViews
     * looked up under that root rather than under the whole screen.
     */
    public static final class BottomSheetBinding {
        public final LinearLayout root;
        public final androidx.core.widget.NestedScrollView bottomNestedScroll;
        public final RecyclerView recyclerViewStories;
        public final RecyclerView recyclerViewLastActions;
        BottomSheetBinding(View root) {
            this.root = (LinearLayout) root;
            this.bottomNestedScroll = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.bottomNestedScroll);
            this.recyclerViewStories = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.recyclerViewStories);
            this.recyclerViewLastActions = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.recyclerViewLastActions);
        }
        public LinearLayout getRoot() { return root; }
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated layout's own root view,
        // unattached, which is the view bind expects.
        return bind(inflater.inflate(az.unibank.mbanking.corporate.R.layout.fragment_dashboard2, null, false));
    }

    /** Binds fragment_dashboard2 (state 1: the CoordinatorLayout root). */
    @NonNull
    public static DashboardBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout.
        DashboardBinding b = new DashboardBinding((CoordinatorLayout) root);
        return b;
    }

    private DashboardBinding(CoordinatorLayout root) {
        this.recyclerViewAccounts = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.recyclerViewAccounts);
        this.recyclerViewCards = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.recyclerViewCards);
        this.indicator = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.indicator);
        this.indicatorAccount = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.indicatorAccount);
        this.radioGroup = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.radioGroup);
        this.lytAccountContainer = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.lytAccountContainer);
        this.lytCardContainer = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.lytCardContainer);
        this.cardViewUnsigned = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.cardViewUnsigned);
        // The nested bindings are built here, before the alias block below, because that block
        // reads emptyAccountView.root, emptyCardView.root and
        // bottomSheetContainer.recyclerViewLastActions.
        this.emptyAccountView = new EmptyAccountBinding(MainBinding.find(root, az.unibank.mbanking.corporate.R.id.emptyAccountView));
        this.emptyCardView = new EmptyCardBinding(MainBinding.find(root, az.unibank.mbanking.corporate.R.id.emptyCardView));
        this.bottomSheetContainer = new BottomSheetBinding(MainBinding.find(root, az.unibank.mbanking.corporate.R.id.bottomSheetContainer));
        // The older field names point at the same views where their types agree.
        this.coordinatorRoot = root;
        // lytAccountContainer ends up in three fields (listHolder, rootLayout and contentLayout),
        // so a change made through any of them affects the same view.
        this.listHolder = lytAccountContainer;
        this.card = cardViewUnsigned;
        // The empty views with their "add" buttons, and the loading shimmers of both lists.
        this.headerBinding = new ButtonBinding(emptyAccountView.root, (com.google.android.material.floatingactionbutton.FloatingActionButton) emptyAccountView.addNewAccount, 0);
        this.balanceBinding = new ButtonBinding(emptyCardView.root, (com.google.android.material.floatingactionbutton.FloatingActionButton) emptyCardView.addNewCard, 0);
        this.pagerIndicator = indicator;
        this.actionBinding = indicatorAccount;
        this.rootLayout = lytAccountContainer;
        this.footerLayout = lytCardContainer;
        this.contentLayout = lytAccountContainer;
        this.menuBinding = radioGroup;
        // Looked up with the platform findViewById, which returns null when no descendant has that
        // id, instead of the helper used for the other lookups.
        this.extraView = root.findViewById(az.unibank.mbanking.corporate.R.id.rdbCard);
        // recyclerView gets the last-actions list inside the bottom sheet, and subtitleView gets
        // the cards list.
        this.recyclerView = bottomSheetContainer.recyclerViewLastActions;
        this.subtitleView = recyclerViewCards;
        // detailView gets the accounts shimmer and cardBinding the cards shimmer, while titleView
        // takes the unsigned-count text.
        this.detailView = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.shimmerAccounts);
        this.cardBinding = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.shimmerCards);
        this.titleView = MainBinding.find(root, az.unibank.mbanking.corporate.R.id.txtUnsignedCount);
        // Assigned last; getRoot reads it and returns coordinatorRoot, which this constructor set
        // to the same root that bind received.
        this.state = 1;
    }

  /**
   * 0 or 1 in the shown constructors; any value other than 0 makes getRoot return coordinatorRoot.
   */
  public final int state;

}
