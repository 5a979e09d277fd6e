/*
 * Updates the products screen from two sources: the result of a screen it started, and the loading
 * states of four product lists. For list updates the index picks the section (1 cards, 2 accounts,
 * 3 credits, any other value deposits). Each Resource moves that section through loading, error or
 * success. Loading starts the section's shimmer. Error stops it and passes the error to the
 * fragment. Success stops it, refreshes the fragment's cached item list and copies that list into
 * the section's adapter. The binding, caches and adapters all live on the fragment, and each
 * branch throws if the binding or adapter it needs is null.
 */
package app.productlist;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.payment.create.AccountPickerAdapter;
import app.payment.create.CardPickerAdapter;
import app.corporate.remote.Resource;
import app.ui.binding.LoadingBinding;

import az.unibank.mbanking.corporate.data.model.CommonListObject;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both callback interfaces so one small class can be registered either as an
 * activity-result callback or as a lifecycle Observer; only onChanged looks at index.
 */
public final class ProductsObserver
	implements
		ActivityResultCallback<ActivityResult>,
		Observer<Object> {

	/**
	 * Chooses the list section in onChanged; onActivityResult does not read it.
	 */
	public final int index;
	public final ProductsFragment host;

	public ProductsObserver(final ProductsFragment host, final int index) {
		this.index = index;
		this.host = host;
	}

	@Override
	public final void onActivityResult(final ActivityResult result) {
		final int i = ProductsFragment.DEFAULT_STATE;
		final ProductsFragment this$0 = this.host;

		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Only a RESULT_OK result whose data has REFRESH_CARD set to true resets the account view.
		// A cancelled result, missing data or an absent extra (which reads as false) leaves the
		// screen as it is.
		if (result.getResultCode() == android.app.Activity.RESULT_OK) {
			final Intent data = result.getData();
			if (data != null) {
				final boolean booleanExtra = data.getBooleanExtra("REFRESH_CARD", false);
				if (booleanExtra) {
					this$0.resetAccountView();
				}
			}
		}
	}

	@Override
	public final void onChanged(final Object object) {
		// Every branch reads the binding again before each use and throws if it is null, so a list
		// update that arrives while the binding is null ends in an exception, not a silent skip.
		final ProductsFragment this$0 = this.host;
		LoadingBinding binding;
		switch (this.index) {
		case 1: {
            // The value is cast to Resource and its payload later to CommonListObject, so a value
            // of any other type throws ClassCastException.
            final Resource resource = (Resource) object;
            final int i1 = ProductsFragment.DEFAULT_STATE;

            // status ordinal: 0 = success, 1 = error, 2 = loading
            final int status = resource.getStatus() - 1;
            // After the shift above, a getStatus() of 1 reaches this success branch, 2 the error
            // branch and 3 the loading branch; any other value leaves the section as it is.
            if (status == 0) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer2;
                // The shimmer is stopped and hidden before the content is checked, so a success
                // never leaves the placeholder running, even when no items come back.
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                final ArrayList cardItems = this$0.cardItems;
                final Object data = resource.getData();
                if (data != null) {
                    final CommonListObject commonListObject = (CommonListObject) data;
                    final Collection content = commonListObject.getContent();
                    // The cache is replaced only by non-empty content. Null data, null content or
                    // an empty list keep the items from an earlier success, and those are shown
                    // again below.
                    if (content != null && !content.isEmpty()) {
                        cardItems.clear();
                        cardItems.addAll(commonListObject.getContent());
                    }
                }
                // The card section sets both views each time: with items, list2 shows and the
                // empty-state section2 hides; with none, list2 hides and section2 shows.
                if (!cardItems.isEmpty()) {
                    final CardPickerAdapter cardAdapter = this$0.cardAdapter;
                    if (cardAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardAdapter");
                        throw null;
                    }
                    // The adapter's list is cleared and refilled from the cache, then
                    // notifyDataSetChanged redraws every row instead of reporting single changes.
                    final List adapterItems = cardAdapter.getMList();
                    adapterItems.clear();
                    adapterItems.addAll(cardItems);
                    cardAdapter.notifyDataSetChanged();
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.list2.setVisibility(0);
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.section2.getRoot().setVisibility(8);
                } else {
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.list2.setVisibility(8);
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.section2.getRoot().setVisibility(0);
                }
            } else if (status == 1) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer2;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                // The error goes to the fragment with null as the second argument; the cache and
                // the list's visibility stay as they were.
                this$0.handleErrorResponse(resource.getError(), null);
            } else if (status == 2) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer2;
                // Loading starts and shows the shimmer but does not hide the list or the
                // empty-state view.
                shimmer.startShimmer();
                shimmer.setVisibility(0);
            }
            return;
        }
		case 2: {
            final Resource resource = (Resource) object;
            final int i2 = ProductsFragment.DEFAULT_STATE;

            final int status = resource.getStatus() - 1;
            // Accounts follow the card flow with shimmer1, list1, section1, accountItems and
            // accountAdapter.
            if (status == 0) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer1;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                final ArrayList accountItems = this$0.accountItems;
                final Object data = resource.getData();
                if (data != null) {
                    final CommonListObject commonListObject = (CommonListObject) data;
                    final Collection content = commonListObject.getContent();
                    // Same keep-old-items rule as for cards: only non-empty content replaces
                    // accountItems.
                    if (content != null && !content.isEmpty()) {
                        accountItems.clear();
                        final List content2 = commonListObject.getContent();
                        Intrinsics.checkNotNull(content2);
                        accountItems.addAll(content2);
                    }
                }
                // Each outcome here only makes one view visible. Items show list1 and no items
                // show section1; neither path hides the other view.
                if (!accountItems.isEmpty()) {
                    final AccountPickerAdapter accountAdapter = this$0.accountAdapter;
                    if (accountAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountAdapter");
                        throw null;
                    }
                    final List adapterItems = accountAdapter.getMList();
                    adapterItems.clear();
                    adapterItems.addAll(accountItems);
                    accountAdapter.notifyDataSetChanged();
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.list1.setVisibility(0);
                } else {
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.section1.getRoot().setVisibility(0);
                }
            } else if (status == 1) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer1;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                this$0.handleErrorResponse(resource.getError(), null);
            } else if (status == 2) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer1;
                shimmer.startShimmer();
                shimmer.setVisibility(0);
            }
            return;
        }
		case 3: {
            final Resource resource = (Resource) object;
            final int i3 = ProductsFragment.DEFAULT_STATE;

            final int status = resource.getStatus() - 1;
            // Credits follow the same flow with shimmer3, list3 and creditAdapter, and also set up
            // a footer action and a fuller empty state.
            if (status == 0) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer3;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                final ArrayList creditItems = this$0.creditItems;
                final Object data = resource.getData();
                if (data != null) {
                    final CommonListObject commonListObject = (CommonListObject) data;
                    final Collection content = commonListObject.getContent();
                    // Only non-empty content replaces creditItems; otherwise earlier credits are
                    // kept and shown.
                    if (content != null && !content.isEmpty()) {
                        creditItems.clear();
                        final List content3 = commonListObject.getContent();
                        Intrinsics.checkNotNull(content3);
                        creditItems.addAll(content3);
                    }
                }
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The footer listener is set on every success, with or without items, and uses
                // index 11, which opens the credit order screen.
                binding.footerText.setOnClickListener(new ProductsClickListener(this$0, 11));
                // As with accounts, items only make list3 visible and no items only make section3
                // visible.
                if (!creditItems.isEmpty()) {
                    final CreditListAdapter creditAdapter = this$0.creditAdapter;
                    if (creditAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("creditAdapter");
                        throw null;
                    }
                    final List adapterItems = creditAdapter.getMList();
                    adapterItems.clear();
                    adapterItems.addAll(creditItems);
                    creditAdapter.notifyDataSetChanged();
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.list3.setVisibility(0);
                } else {
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With no credits, section3 is shown with its text view and button. The button
                    // gets index 12, which the click listener's default branch also takes to the
                    // credit order screen.
                    binding.section3.getRoot().setVisibility(0);
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.section3.secondView).setVisibility(0);
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.section3.extraRef).setVisibility(0);
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.section3.extraRef).setOnClickListener(new ProductsClickListener(this$0, 12));
                }
            } else if (status == 1) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer3;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                // The error is passed on with null as the second argument, as for the other
                // sections.
                this$0.handleErrorResponse(resource.getError(), null);
            } else if (status == 2) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer3;
                shimmer.startShimmer();
                shimmer.setVisibility(0);
            }
            return;
		}
		// Any index other than 1, 2 or 3, including 0, is treated as the deposits section, using
		// shimmer4, list4, section4, depositItems and depositAdapter.
		default: {
            final Resource resource = (Resource) object;
            final int i4 = ProductsFragment.DEFAULT_STATE;

            final int status = resource.getStatus() - 1;
            if (status == 0) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer4;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                final ArrayList depositItems = this$0.depositItems;
                final Object data = resource.getData();
                if (data != null) {
                    final CommonListObject commonListObject = (CommonListObject) data;
                    final Collection content = commonListObject.getContent();
                    // Only non-empty content replaces depositItems; null or empty content keeps
                    // earlier deposits.
                    if (content != null && !content.isEmpty()) {
                        depositItems.clear();
                        depositItems.addAll(commonListObject.getContent());
                    }
                }
                // Items only make list4 visible and no items only make section4 visible; the other
                // view's visibility is left as it was.
                if (!depositItems.isEmpty()) {
                    final DepositListAdapter depositAdapter = this$0.depositAdapter;
                    if (depositAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("depositAdapter");
                        throw null;
                    }
                    final List adapterItems = depositAdapter.getMList();
                    adapterItems.clear();
                    adapterItems.addAll(depositItems);
                    depositAdapter.notifyDataSetChanged();
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.list4.setVisibility(0);
                } else {
                    binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.section4.getRoot().setVisibility(0);
                }
            } else if (status == 1) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer4;
                shimmer.stopShimmer();
                shimmer.setVisibility(8);
                // The error is passed on with null as the second argument; the deposit cache and
                // list visibility stay unchanged.
                this$0.handleErrorResponse(resource.getError(), null);
            } else if (status == 2) {
                binding = this$0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ShimmerFrameLayout shimmer = binding.shimmer4;
                // Loading shows the deposits shimmer while leaving list4 and section4 as they are.
                shimmer.startShimmer();
                shimmer.setVisibility(0);
            }
            return;
		}
		}
	}
}
