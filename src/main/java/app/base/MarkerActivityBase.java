/*
 * Abstract type with no members that joins ActivityComponent, several injector and callback
 * interfaces, and Hilt's activity component and fragment-builder entry point into one type.
 */
package app.base;

import app.auth.AuthCompletionCallback;
import app.auth.CertificateSelectionCallback;
import app.auth.RetryCallback;
import app.auth.VerificationCallback;
import app.card.ui.Injectable;
import app.singleactivity.SingleActivityInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class MarkerActivityBase implements ActivityComponent, SingleActivityInjector, RetryCallback, AuthCompletionCallback, CertificateSelectionCallback, VerificationCallback, Injectable, yb.a_2.a_3, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
}
