package yb;

import android.os.Bundle;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import bd.k_2;

import app.viewmodel.c_2;

import g1.d_2;

import java.util.Set;

/**
 * Sends view-model creation to one of two factories. Class names listed in a go to the Hilt
 * factory c, and every other class goes to the delegate b.
 */
public final class b_2 implements s0_2.b_2 {
    public final Set<String> a;
    public final s0_2.b_2 b;
    public final b_2$a c;

    public interface b_3 {
        c9.k_2 a();
    }

    public b_2(d_2 owner, Bundle defaultArgs, Set<String> hiltViewModelKeys, s0_2.b_2 delegateFactory, xb.a_2 defaultFactoryProvider) {
        this.a = hiltViewModelKeys;
        this.b = delegateFactory;
        this.c = new b_2$a(owner, defaultArgs, defaultFactoryProvider);
    }

    @Override
    public final <T extends p0_2> T a(Class<T> modelClass) {
        // Matching uses getName(), so nested classes must appear in the set in their binary "$"
        // form.
        if (this.a.contains(modelClass.getName())) {
            return this.c.a(modelClass);
        }
        return this.b.a(modelClass);
    }

    @Override
    public final p0_2 b(Class modelClass, c_2 extras) {
        k_2.e(modelClass, "modelClass");
        return a(modelClass);
    }
}
