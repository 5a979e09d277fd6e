/*
 * Routes each click on the products screen to one action on the host fragment, chosen by the index
 * fixed when the listener is built. Some indices start another screen through the fragment's
 * launch method, and some hand a type key to the fragment's openListByType. Four indices fold or
 * unfold a product section: they read and flip a per-section boolean kept on the fragment, so
 * every listener for that section shares one open or closed state. The folding branches need the
 * fragment's binding to be set and throw if it is null.
 */
package app.productlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.base.PrefsProvider;
import app.ui.binding.LoadingBinding;

import az.unibank.mbanking.corporate.ui.auth.WebViewActivity;
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity;
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves every clickable view on the screen, so a click's meaning depends only on index;
 * any index without its own case, such as 12, runs the default branch.
 */
public final class ProductsClickListener implements View.OnClickListener {

	/**
	 * Picks the branch in onClick; ProductsObserver builds listeners with 11 for the credits
	 * footer and 12 for the empty-credits button.
	 */
	public final int index;
	/**
	 * Fragment that owns the binding, the fold flags and the navigation methods each branch calls.
	 */
	public final ProductsFragment host;

	public ProductsClickListener(final ProductsFragment host, final int index) {
		this.index = index;
		this.host = host;
	}

	@Override
	public final void onClick(final View view) {
		final ProductsFragment this$0 = this.host;
		LoadingBinding binding;
		ProductsFragment productsFragment;
		// Each case ends with return or a throw, so no case runs on into the next.
		switch (this.index) {
		case 0: {
			final int default_STATE = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Indices 0 and 6 both open the migration screen, passing the int 5 as an extra under
            // the key flow.
            this$0.launch(new Intent(this$0.requireContext(), MigrationActivity.class).putExtra("flow", 5));
			return;
		}
		case 1:{
			final int default_STATE1 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Indices 1, 8, 9 and 10 pass getCards, getAccounts, getDeposits and getCredits in
            // that order as the list type key.
            this$0.openListByType("getCards");
			return;
		}
		case 2:{
			final int default_STATE2 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Fold toggle for the cards section: a true flag hides row2 (8 is GONE) and a false
            // one shows it (0 is VISIBLE). For example, with the flag true the row hides, the
            // arrow is turned with true and the flag becomes false, so the next click shows the
            // row again.
            if (this$0.cardsFirstLoad) {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row2.setVisibility(8);
                }
                else {
                	// Thrown when the fragment's binding is null; the call always throws, so the
                	// throw null after it is never reached.
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            else {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row2.setVisibility(0);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            binding = this$0.binding;
            if (binding != null) {
                final ProductsFragment productsFragment2 = this$0;
                final ImageView imgCardArrow = binding.icon2;
                Intrinsics.checkNotNullExpressionValue((Object) imgCardArrow, "binding.imgCardArrow");
                // The old flag is read once and used both to turn the arrow and to compute the new
                // value, so the arrow stays in step with the row just shown or hidden.
                final boolean cardsFirstLoad = this$0.cardsFirstLoad;
                ProductsFragment.rotateArrow(imgCardArrow, cardsFirstLoad);
                productsFragment = productsFragment2;
                productsFragment.cardsFirstLoad = !cardsFirstLoad;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
		}
		case 3: {
			final int default_STATE3 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Same toggle for the accounts section, using row1, icon1 and accountsFirstLoad.
            if (this$0.accountsFirstLoad) {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row1.setVisibility(8);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            else {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row1.setVisibility(0);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            binding = this$0.binding;
            if (binding != null) {
                final ProductsFragment productsFragment3 = this$0;
                final ImageView imgAccountArrow = binding.icon1;
                Intrinsics.checkNotNullExpressionValue((Object) imgAccountArrow, "binding.imgAccountArrow");
                final boolean accountsFirstLoad = this$0.accountsFirstLoad;
                ProductsFragment.rotateArrow(imgAccountArrow, accountsFirstLoad);
                productsFragment = productsFragment3;
                productsFragment.accountsFirstLoad = !accountsFirstLoad;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
		}
		case 4: {
			final int default_STATE4 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Same toggle for the credits section, using row3, icon3 and creditsFirstLoad.
            if (this$0.creditsFirstLoad) {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row3.setVisibility(8);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            else {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row3.setVisibility(0);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            binding = this$0.binding;
            if (binding != null) {
                final ProductsFragment productsFragment4 = this$0;
                final ImageView imgCreditArrow = binding.icon3;
                Intrinsics.checkNotNullExpressionValue((Object) imgCreditArrow, "binding.imgCreditArrow");
                final boolean creditsFirstLoad = this$0.creditsFirstLoad;
                ProductsFragment.rotateArrow(imgCreditArrow, creditsFirstLoad);
                productsFragment = productsFragment4;
                productsFragment.creditsFirstLoad = !creditsFirstLoad;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
		}
		case 5: {
			final int default_STATE5 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Same toggle for the deposits section, using row4, icon4 and depositsFirstLoad.
            if (this$0.depositsFirstLoad) {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row4.setVisibility(8);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            else {
                binding = this$0.binding;
                if (binding != null) {
                    binding.row4.setVisibility(0);
                }
                else {
                	Intrinsics.throwUninitializedPropertyAccessException("binding");
                	throw null;
                }
            }
            binding = this$0.binding;
            if (binding != null) {
                final ProductsFragment productsFragment5 = this$0;
                final ImageView imgDepositArrow = binding.icon4;
                Intrinsics.checkNotNullExpressionValue((Object) imgDepositArrow, "binding.imgDepositArrow");
                final boolean depositsFirstLoad = this$0.depositsFirstLoad;
                ProductsFragment.rotateArrow(imgDepositArrow, depositsFirstLoad);
                productsFragment = productsFragment5;
                productsFragment.depositsFirstLoad = !depositsFirstLoad;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
		}
		case 6:{
			final int default_STATE6 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.launch(new Intent(this$0.requireContext(), (Class) MigrationActivity.class).putExtra("flow", 5));
			return;
		}
		case 7: {
			final int default_STATE7 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The report runs only while the primary preferences do not hold true for
            // ACCOUNT_ORDER_REPORTED; the web screen opens whether or not it runs.
            if (!PrefsProvider.getPrimaryPrefs().getValueBoolean("ACCOUNT_ORDER_REPORTED")) {
                AccountOrderReport.report();
            }
            // Built from the hosting activity, not the context as in the other branches, with an
            // empty title and addClient set to true.
            final Intent putExtra = new Intent(this$0.requireActivity(), WebViewActivity.class).putExtra("url", "https://onboarding.example").putExtra("title", "").putExtra("addClient", true);
            this$0.launch(putExtra);
			return;
		}
		case 8:{
			final int default_STATE8 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.openListByType("getAccounts");
			return;
		}
		case 9:{
			final int default_STATE9 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.openListByType("getDeposits");
			return;
		}
		case 10:{
			final int default_STATE10 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.openListByType("getCredits");
			return;
		}
		case 11: {
			final int default_STATE11 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Index 11 and the default branch both open the credit order screen with no extras.
            this$0.launch(new Intent(this$0.requireContext(), (Class) CreditOrderActivity.class));
			return;
		}
		default: {
			final int default_STATE12 = ProductsFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.launch(new Intent(this$0.requireContext(), (Class) CreditOrderActivity.class));
		}
	}
}
}
