package app.base;

/**
 * InjectableApplication casts its component to ApplicationComponent, which this type includes.
 */
public abstract class FragmentComponentBase implements ApplicationComponent, wb.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, ac.a_2 {
}
