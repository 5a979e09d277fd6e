/*
 * Builds and wires the app's object graph by hand. AppComponent holds one memoizing provider per
 * shared dependency: the properties file, OkHttp client, two Retrofit instances, auth and pinning
 * pieces, the PelneLin and file-operation repositories, and the file writer. Each provider
 * resolves its own dependencies lazily through the other providers. A chain of nested builder and
 * component classes, starting at retainedComponentBuilder(), leads to the per-activity injectors
 * and to ViewModelComponent. ViewModelComponent maps 31 view-model class names to providers that
 * build a new view model on each call, reusing the shared singletons from AppComponent. The
 * provider fields must all be assigned, which the constructor does, before any provider's get()
 * runs.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import app.context.AppContextWrapper;
import app.corporate.remote.AccountDao;
import app.corporate.remote.AccountApi;
import app.corporate.remote.ApiDataSource;
import app.corporate.remote.AuthDao;
import app.corporate.remote.BusinessCardApi;
import app.corporate.remote.BusinessCardService;
import app.corporate.remote.CreditDao;
import app.corporate.remote.CreditApi;
import app.corporate.remote.DeviceLanguageApiHolder;
import app.corporate.remote.CardRequisiteApiHolder;
import app.corporate.remote.CardRequisiteFileApi;
import app.corporate.remote.InAppReviewApi;
import app.corporate.remote.NotificationDao;
import app.corporate.remote.NotificationApi;
import app.corporate.remote.OtherDao;
import app.corporate.remote.OtherApi;
import app.corporate.remote.PaymentDao;
import app.corporate.remote.PaymentApi;
import app.corporate.remote.RefreshTokenManager;
import app.corporate.remote.DeviceLanguageApi;
import app.corporate.remote.AuthApi;
import app.fileviewer.ImageViewerFragment;
import app.files.FileOperationsApi;
import app.files.FileOperationsRepositoryImpl;
import app.files.PelneLinRemoteRepository;
import app.files.PelnelinApi;
import app.multipart.FileMultipartFactory;
import app.multipart.MultipartFactory;
import app.network.AuthHeaderInterceptor;
import app.network.DelegatingSslSocketFactory;
import app.network.TokenStore;
import app.pelnelin.FileOperationsService;
import app.pelnelin.PelneLinService;
import retrofit2.Retrofit;
import session.PaymentPathProvider;
import file.FileWriter;
import file.FileWriterImpl;
import okhttp3.OkHttpClient;
import app.context.ContextHolder;
import app.network.EmptyTokenStore;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;
import security.TlsTrustManagers;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import az.unibank.mbanking.corporate.clean.ui.main.others.OthersVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto.MerchantListVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist.RequestListVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailVM;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist.UserListVM;
import az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;
import az.unibank.mbanking.corporate.ui.auth.PhoneFragment;
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel;
import az.unibank.mbanking.corporate.ui.create.PaymentViewModel;
import az.unibank.mbanking.corporate.ui.create.payment.PaymentInvoiceOptionsFragment;
import az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel;
import az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel;
import az.unibank.mbanking.corporate.ui.other.OtherViewModel;
import az.unibank.mbanking.corporate.ui.other.settings.SettingsViewModel;
import az.unibank.mbanking.corporate.ui.products.ProductViewModel;
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel;
import az.unibank.mbanking.corporate.ui.products.credit.CreditOrderViewModel;

/**
 * Root container. Its Provider fields are shared by every nested component, and each one builds
 * its object once per AppComponent instance.
 */
public final class AppComponent extends AppComponentBase {

    /**
     * Source of the Android Context. It is read inside each provider's get() rather than at
     * construction, so providers that need it fail only when they are first resolved.
     */
    public final ContextHolder contextHolder;
    /**
     * Wraps ProviderFactory case 0. The loaded Properties object is reused by the Retrofit
     * builders, the pinner and the fragment injectors.
     */
    public Provider<Properties> propertiesProvider;
    public Provider<HttpLoggingInterceptor> loggingProvider;
    /**
     * Wraps case 5. The single TokenStore instance is handed to AuthHeaderInterceptor, so every
     * request through the shared client reads the same store.
     */
    public Provider<TokenStore> tokenStoreProvider;
    public Provider<AuthHeaderInterceptor> authInterceptorProvider;
    public Provider<CertificatePinner> certificatePinnerProvider;
    /**
     * One OkHttpClient serves both Retrofit providers, so all calls share the same interceptors,
     * timeouts, TLS setup and pinning.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Retrofit bound to the "baseUrl" property. Every DAO-backed service, AccountApi and AuthApi
     * are created from it.
     */
    public Provider<Retrofit> retrofitProvider;
    /**
     * Single RefreshTokenManager shared by every DAO that view models create; each DAO gets it
     * assigned after construction.
     */
    public Provider<RefreshTokenManager> refreshTokenManagerProvider;
    public Provider<AccountApi> accountApiProvider;
    public Provider<PelnelinApi> pelneLinApiProvider;
    public Provider<MultipartFactory> multipartFactoryProvider;
    public Provider<FileOperationsApi> fileOperationsApiProvider;
    public Provider<FileWriter> fileWriterProvider;

    /**
     * Second Retrofit, bound to "uposBaseUrl". Only the PelneLin and file-operation services are
     * created from it.
     */
    public Provider<Retrofit> uposRetrofitProvider;

    /**
     * Instance field initializers run before the constructor body, so this self-reference is
     * already set when initialize() passes it to each ProviderFactory.
     */
    public final AppComponent appComponent = this;

    public final PaymentPathProvider paymentPathProvider;
    public final PaymentPathProvider secondPaymentPathProvider;

    /**
     * Stores the collaborators, then calls initialize() as the last step, so the provider fields
     * are assigned before the reference escapes to any caller.
     */
    public AppComponent(
            PaymentPathProvider paymentPathProvider,
            ContextHolder contextHolder,
            PaymentPathProvider secondPaymentPathProvider
    ) {
        this.contextHolder = contextHolder;
        this.paymentPathProvider = paymentPathProvider;
        this.secondPaymentPathProvider = secondPaymentPathProvider;
        initialize();
    }

    /**
     * Runs once, from the constructor. Each provider is wrapped in DoubleCheck, which caches the
     * first value returned by get(), so later lookups of the same field return the same object.
     */
    private void initialize() {
        // Each field is paired with a case number in ProviderFactory.get(), and the numbers do not
        // follow field order: propertiesProvider 0, retrofitProvider 1, okHttpClientProvider 2,
        // loggingProvider 3, authInterceptorProvider 4, tokenStoreProvider 5,
        // certificatePinnerProvider 6, refreshTokenManagerProvider 7, accountApiProvider 8,
        // pelneLinApiProvider 9, uposRetrofitProvider 10, fileOperationsApiProvider 11,
        // multipartFactoryProvider 12, fileWriterProvider 13. Nothing is built here.
        // ProviderFactory reads the other fields only inside get(), so these assignments can come
        // in any order, provided no get() runs before initialize() returns.
        this.propertiesProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 0));
        this.loggingProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 3));
        this.tokenStoreProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 5));
        this.authInterceptorProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 4));
        this.certificatePinnerProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 6));
        this.okHttpClientProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 2));
        this.retrofitProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 1));
        this.refreshTokenManagerProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 7));
        this.accountApiProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 8));
        this.uposRetrofitProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 10));
        this.pelneLinApiProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 9));
        this.multipartFactoryProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 12));
        this.fileOperationsApiProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 11));
        this.fileWriterProvider = DoubleCheck.provider(new ProviderFactory<>(appComponent, 13));
    }

    /**
     * Creates a new AuthApi proxy on each call from the shared main Retrofit. It is not cached, so
     * case 7 and view-model case 30 each hold their own proxy.
     */
    public static AuthApi createUserManagementService(AppComponent appComponent) {
        Retrofit retrofit = appComponent.retrofitProvider.get();
        Object service = retrofit.create(AuthApi.class);
        return (AuthApi) service;
    }

    /**
     * Returns an empty immutable set, so this component contributes no values to that set.
     */
    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /**
     * Each call returns a new holder, and each holder's build() creates a new
     * ActivityRetainedComponent.
     */
    @Override
    public final ComponentHolder retainedComponentBuilder() {
        return new ComponentHolder(appComponent);
    }

    /**
     * Empty body, so nothing is injected into the application object.
     */
    @Override
    public final void injectApplication() {}

    /**
     * Resolves one app-level dependency, selected by id. Dependencies are fetched through the
     * other fields of appComponent, so the first get() on a field can build a whole chain. For
     * example, retrofitProvider pulls in the OkHttp client, which in turn pulls in logging, auth,
     * the token store, the pinner and properties.
     */
    public static final class ProviderFactory<T> implements Provider<T> {

        public final AppComponent appComponent;
        /**
         * Fixed at construction. An id with no matching case reaches the default branch and throws
         * AssertionError.
         */
        public final int id;

        public ProviderFactory(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        /**
         * Not cached itself; callers reach it through a DoubleCheck wrapper, so each case normally
         * runs at most once per AppComponent. The unchecked cast means a field paired with the
         * wrong id fails only at the point of use, with ClassCastException.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every case runs inside this try so that checked exceptions, such as IOException from
            // opening the asset, can leave a method that declares none.
            try {
                switch (id) {
                    case 0: {
                        // A null context is rejected by checkNotNullFromProvides with a
                        // NullPointerException before the assets are touched.
                        Context context = appComponent.contextHolder.context;
                        Preconditions.checkNotNullFromProvides(context);
                        Properties properties = new Properties();
                        AssetManager assets = context.getAssets();
                        // The file is read from the APK's assets folder, and AssetManager.open
                        // throws IOException if it is absent. The keys used below are baseUrl,
                        // uposBaseUrl, serverURL, shaKeyMain, shaKeyBackup and shaKeyBackup2.
                        InputStream stream = assets.open("retrofitclient.properties");
                        properties.load(stream);
                        stream.close();
                        return (T) properties;
                    }
                    case 1: {
                        // The client is fetched before properties, but both are cached singletons,
                        // so order matters only for which one is built first on a cold start.
                        OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
                        Properties properties = appComponent.propertiesProvider.get();
                        String baseUrl = properties.getProperty("baseUrl");
                        Retrofit.Builder builder = new Retrofit.Builder();
                        // getProperty returns null for a missing key, and Retrofit's
                        // baseUrl(String) rejects null as well as a URL whose path does not end in
                        // "/". A bad property therefore fails on the first lookup of this
                        // provider.
                        builder.baseUrl(baseUrl);
                        // A default Gson with no custom adapters. Case 10 builds its own separate
                        // Gson the same way, so the two Retrofits share no converter instance.
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        builder.client(okHttpClient);
                        return (T) builder.build();
                    }
                    case 2: {
                        // Fetching these three providers may build them now; the pinner in turn
                        // loads properties through case 0.
                        HttpLoggingInterceptor logging = appComponent.loggingProvider.get();
                        AuthHeaderInterceptor auth = appComponent.authInterceptorProvider.get();
                        CertificatePinner certificatePinner = appComponent.certificatePinnerProvider.get();
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // OkHttp runs application interceptors in the order they are added. The
                        // auth interceptor therefore runs first, and the logging interceptor sees
                        // the request after the auth header step.
                        builder.addInterceptor(auth);
                        builder.addInterceptor(logging);
                        DelegatingSslSocketFactory sslSocketFactory;
                        try {
                            // The context is initialised with one trust manager from
                            // TlsTrustManagers and default key managers and randomness; the
                            // resulting factory is wrapped before being installed.
                            SSLContext instance = SSLContext.getInstance("TLS");
                            instance.init(null, new TrustManager[]{TlsTrustManagers.getTrustManager()}, null);
                            SSLSocketFactory socketFactory = instance.getSocketFactory();
                            sslSocketFactory = new DelegatingSslSocketFactory(socketFactory);
                        } catch (GeneralSecurityException e) {
                            // An unavailable TLS context or a failed init is turned into an
                            // AssertionError. The catch around the switch then rethrows it
                            // unchanged.
                            throw new AssertionError("No System TLS", e);
                        }
                        // OkHttp's sslSocketFactory(factory, trustManager) needs the
                        // X509TrustManager matching the factory, so it is fetched again here for
                        // the second argument.
                        X509TrustManager trustManager = TlsTrustManagers.getTrustManager();
                        builder.sslSocketFactory(sslSocketFactory, trustManager);
                        // Connect, read and write timeouts are each one minute. For example, a
                        // server that stalls mid-response fails the call after 60 seconds of read
                        // inactivity.
                        TimeUnit unit = TimeUnit.MINUTES;
                        builder.connectTimeout(1, unit);
                        builder.readTimeout(1, unit);
                        builder.writeTimeout(1, unit);
                        // Certificate pinning is applied to non-debug builds only
                        if (!"release".equals("debug")) {
                            builder.certificatePinner(certificatePinner);
                        }
                        return (T) builder.build();
                    }
                    case 3: {
                        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                        // With the same fixed literals the condition is false, so the level is
                        // always NONE and bodies are never logged.
                        logging.setLevel("release".equals("debug") ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                        return (T) logging;
                    }
                    case 4: {
                        // Uses the cached TokenStore from case 5, so the interceptor and any other
                        // holder of tokenStoreProvider see the same store.
                        TokenStore deviceManager = appComponent.tokenStoreProvider.get();
                        return (T) new AuthHeaderInterceptor(deviceManager);
                    }
                    case 5:
                        // Built once through its DoubleCheck wrapper; nothing else in this class
                        // replaces it.
                        return (T) new EmptyTokenStore();
                    case 6: {
                        // Reads the host and up to three pin values from the shared properties.
                        // Keys absent from the file come back as null.
                        Properties properties = appComponent.propertiesProvider.get();
                        String serverUrl = properties.getProperty("serverURL");
                        String mainKey = properties.getProperty("shaKeyMain");
                        String backupKey = properties.getProperty("shaKeyBackup");
                        String secondBackupKey = properties.getProperty("shaKeyBackup2");
                        CertificatePinner.Builder builder = new CertificatePinner.Builder();
                        // Each non-null key adds one pin for the same host, so between zero and
                        // three pins are added. For example, with only shaKeyMain and shaKeyBackup
                        // present, the host gets two pins.
                        if (mainKey != null) {
                            builder.add(serverUrl == null ? "" : serverUrl, mainKey);
                        }
                        if (backupKey != null) {
                            builder.add(serverUrl == null ? "" : serverUrl, backupKey);
                        }
                        if (secondBackupKey != null) {
                            builder.add(serverUrl == null ? "" : serverUrl, secondBackupKey);
                        }
                        // If all three keys are missing, the built pinner holds no pins.
                        return (T) builder.build();
                    }
                    case 7: {
                        // The AuthApi comes from the main Retrofit. Building the manager therefore
                        // forces retrofitProvider, and with it the OkHttp client, on first use.
                        AuthApi service = AppComponent.createUserManagementService(appComponent);
                        return (T) new RefreshTokenManager(service);
                    }
                    case 8: {
                        // Cached by accountApiProvider, so every AccountDao and the PelneLin
                        // repository share this one proxy.
                        Retrofit retrofit = appComponent.retrofitProvider.get();
                        Object service = retrofit.create(AccountApi.class);
                        return (T) service;
                    }
                    // PelneLinRemoteRepository combines both base URLs. PelneLinService comes from
                    // uposRetrofitProvider, while AccountService comes from retrofitProvider
                    // through accountApiProvider.
                    case 9: {
                        // The repository receives a new AppContextWrapper around the held context;
                        // it is built once, because this provider is cached.
                        Context context = appComponent.contextHolder.context;
                        Preconditions.checkNotNullFromProvides(context);
                        AppContextWrapper contextWrapper = new AppContextWrapper(context);
                        // The PelneLinService proxy is created once here and captured by the
                        // cached repository. It is not reachable through any field of its own.
                        Retrofit retrofit = appComponent.uposRetrofitProvider.get();
                        PelneLinService service = (PelneLinService) retrofit.create(PelneLinService.class);
                        // Resolving this may build the main Retrofit as well, so the first
                        // PelneLin lookup can initialise both Retrofit instances.
                        AccountApi accountService = appComponent.accountApiProvider.get();
                        return (T) new PelneLinRemoteRepository(contextWrapper, service, accountService);
                    }
                    // This case is built the same way as case 1 and shares okHttpClientProvider,
                    // so the interceptors, TLS setup and pinning are identical. The only
                    // difference is that the base URL comes from "uposBaseUrl". PelneLinService and
                    // FileOperationsService are created from this instance. AccountService,
                    // UserManagementService and every service behind a DAO come from
                    // retrofitProvider.
                    case 10: {
                        OkHttpClient okHttpClient = appComponent.okHttpClientProvider.get();
                        Properties properties = appComponent.propertiesProvider.get();
                        Retrofit.Builder builder = new Retrofit.Builder();
                        builder.baseUrl(properties.getProperty("uposBaseUrl"));
                        Gson gson = new Gson();
                        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                        builder.addConverterFactory(converterFactory);
                        builder.client(okHttpClient);
                        return (T) builder.build();
                    }
                    // Returned as FileOperationsApi. The service proxy comes from the second
                    // Retrofit, and the multipart factory is the shared case 12 instance.
                    case 11: {
                        Context context = appComponent.contextHolder.context;
                        Preconditions.checkNotNullFromProvides(context);
                        AppContextWrapper contextWrapper = new AppContextWrapper(context);
                        // Cached by multipartFactoryProvider, so the file repository and any later
                        // consumer share one FileMultipartFactory.
                        MultipartFactory multipartFactory = appComponent.multipartFactoryProvider.get();
                        Retrofit retrofit = appComponent.uposRetrofitProvider.get();
                        FileOperationsService service = (FileOperationsService) retrofit.create(FileOperationsService.class);
                        return (T) new FileOperationsRepositoryImpl(contextWrapper, multipartFactory, service);
                    }
                    // A plain object with no dependencies; its DoubleCheck wrapper keeps it to one
                    // instance.
                    case 12:
                        return (T) new FileMultipartFactory();
                    // The writer holds the raw context rather than an AppContextWrapper, unlike
                    // cases 9 and 11.
                    case 13: {
                        Context context = appComponent.contextHolder.context;
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) new FileWriterImpl(context);
                    }
                    default:
                        // Reached only by an id outside 0 to 13, which initialize() never assigns.
                        throw new AssertionError(id);
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns normally. The throw keyword only lets the compiler
                // accept this path, and the original Throwable, checked or not, propagates with
                // its type unchanged.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions (such as IOException from the asset stream) unchanged
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    /**
     * Creates ActivityRetainedComponent instances on demand. It carries only the root component,
     * and every build() call returns a new instance.
     */
    public static final class ComponentHolder implements ActivityRetainedComponentBuilder {

        public final AppComponent appComponent;

        public ComponentHolder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * No caching, so two calls yield two retained components, each with its own lifecycle
         * object.
         */
        @Override
        public final ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent);
        }
    }

    /**
     * Scope object above the per-activity and per-view-model components. It holds the root
     * component and a lazily created retained lifecycle, and passes both down through
     * FragmentComponentBuilder.
     */
    public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {

        public final ActivityRetainedComponent self = this;

        public final AppComponent appComponent;
        /**
         * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this instance
         * returns the same RetainedLifecycleImpl.
         */
        public Provider<ActivityRetainedLifecycle> retainedComponent;

        public ActivityRetainedComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize();
        }

        /**
         * Called once from the constructor. The lifecycle itself is created only on the first
         * get().
         */
        private void initialize() {
            this.retainedComponent = DoubleCheck.provider(new ViewModelComponentBuilderProvider<>());
        }

        @Override
        public final FragmentComponentBuilder activityComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, self);
        }

        /**
         * The first call creates the lifecycle; later calls on the same component return that same
         * object.
         */
        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return retainedComponent.get();
        }

        /**
         * Its get() returns a new RetainedLifecycleImpl on each call. Only the DoubleCheck wrapper
         * in initialize() makes it a single instance per component.
         */
        public static final class ViewModelComponentBuilderProvider<T> implements Provider<T> {

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Holds 31 view-model providers. Each get() builds a new view model with new DAOs, while the
     * Retrofit instances, repositories, writer and token manager come from the root's cached
     * singletons.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {

        public final AppComponent appComponent;
        public ViewModelProvider accountRequisites;
        public ViewModelProvider accountViewModel;
        public ViewModelProvider activityCodeVm;
        public ViewModelProvider addActivityCodeVm;
        public ViewModelProvider addNewMerchantVm;
        public ViewModelProvider addNewUserVm;
        public ViewModelProvider cardOrderVm;
        public ViewModelProvider contractVm;
        public ViewModelProvider creditOrderVm;
        public ViewModelProvider fileViewerVm;
        public ViewModelProvider merchantListVm;
        public ViewModelProvider notificationVm;
        public ViewModelProvider objectCodeVm;
        public ViewModelProvider otherVm;
        public ViewModelProvider othersVm;
        public ViewModelProvider paymentVm;
        public ViewModelProvider personalInfoVm;
        public ViewModelProvider productVm;
        public ViewModelProvider registerDeviceVm;
        public ViewModelProvider requestListVm;
        public ViewModelProvider settingsVm;
        public ViewModelProvider signContractVm;
        public ViewModelProvider lorveBexVm;
        public ViewModelProvider pelneLinMainVm;
        public ViewModelProvider staticActivityCodeVm;
        public ViewModelProvider staticObjectCodeVm;
        public ViewModelProvider staticPersonalInfoVm;
        public ViewModelProvider successOperationVm;
        public ViewModelProvider userDetailVm;
        public ViewModelProvider userListVm;
        public ViewModelProvider userManagementVm;

        /**
         * The retained-component argument is accepted but not stored. Only the root is kept, which
         * is enough because every dependency is resolved through it.
         */
        public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            initialize();
        }

        /**
         * The ids 0 to 30 follow the field declaration order, and each must match the
         * same-numbered case in ViewModelProvider.get(). Swapping two ids would hand out the wrong
         * view-model type under a field's name.
         */
        private void initialize() {
            this.accountRequisites = new ViewModelProvider<>(appComponent, this, 0);
            this.accountViewModel = new ViewModelProvider<>(appComponent, this, 1);
            this.activityCodeVm = new ViewModelProvider<>(appComponent, this, 2);
            this.addActivityCodeVm = new ViewModelProvider<>(appComponent, this, 3);
            this.addNewMerchantVm = new ViewModelProvider<>(appComponent, this, 4);
            this.addNewUserVm = new ViewModelProvider<>(appComponent, this, 5);
            this.cardOrderVm = new ViewModelProvider<>(appComponent, this, 6);
            this.contractVm = new ViewModelProvider<>(appComponent, this, 7);
            this.creditOrderVm = new ViewModelProvider<>(appComponent, this, 8);
            this.fileViewerVm = new ViewModelProvider<>(appComponent, this, 9);
            this.merchantListVm = new ViewModelProvider<>(appComponent, this, 10);
            this.notificationVm = new ViewModelProvider<>(appComponent, this, 11);
            this.objectCodeVm = new ViewModelProvider<>(appComponent, this, 12);
            this.otherVm = new ViewModelProvider<>(appComponent, this, 13);
            this.othersVm = new ViewModelProvider<>(appComponent, this, 14);
            this.paymentVm = new ViewModelProvider<>(appComponent, this, 15);
            this.personalInfoVm = new ViewModelProvider<>(appComponent, this, 16);
            this.productVm = new ViewModelProvider<>(appComponent, this, 17);
            this.registerDeviceVm = new ViewModelProvider<>(appComponent, this, 18);
            this.requestListVm = new ViewModelProvider<>(appComponent, this, 19);
            this.settingsVm = new ViewModelProvider<>(appComponent, this, 20);
            this.signContractVm = new ViewModelProvider<>(appComponent, this, 21);
            this.lorveBexVm = new ViewModelProvider<>(appComponent, this, 22);
            this.pelneLinMainVm = new ViewModelProvider<>(appComponent, this, 23);
            this.staticActivityCodeVm = new ViewModelProvider<>(appComponent, this, 24);
            this.staticObjectCodeVm = new ViewModelProvider<>(appComponent, this, 25);
            this.staticPersonalInfoVm = new ViewModelProvider<>(appComponent, this, 26);
            this.successOperationVm = new ViewModelProvider<>(appComponent, this, 27);
            this.userDetailVm = new ViewModelProvider<>(appComponent, this, 28);
            this.userListVm = new ViewModelProvider<>(appComponent, this, 29);
            this.userManagementVm = new ViewModelProvider<>(appComponent, this, 30);
        }

        /**
         * Builds a new CreditDao on each call from a new CreditApi proxy. Cases 8 and 17 each call
         * it, so the credit-order and product view models never share a DAO.
         */
        public static CreditDao createCreditDao(ViewModelComponent viewModelComponent) {
            AppComponent appComponent = viewModelComponent.appComponent;
            Retrofit retrofit = appComponent.retrofitProvider.get();
            CreditApi service = (CreditApi) retrofit.create(CreditApi.class);
            CreditDao creditDao = new CreditDao(service);
            // The refresh manager is assigned after construction rather than passed in. A DAO that
            // skipped this line would hold whatever default that field has.
            creditDao.refreshTokenManager = appComponent.refreshTokenManagerProvider.get();
            return creditDao;
        }

        /**
         * Builds the lookup from fully qualified view-model class names to their providers. The 31
         * names here match, in the same order, the 31 keys assembled in
         * ViewModelFactoryBuilder.a(). A new view model needs a field, an id in initialize(), a
         * case in get(), an entry here and a key there.
         */
        @Override
        public final java.util.Map<String, Provider<ViewModel>> a() {
            // 31 is the initial capacity, not the number of expected entries. A later duplicate
            // key would replace an earlier provider rather than add an entry.
            java.util.Map<String, Provider<ViewModel>> builder = new java.util.HashMap<>(31);
            builder.put("az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel", accountRequisites);
            builder.put("az.unibank.mbanking.corporate.ui.account.AccountViewModel", accountViewModel);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM", activityCodeVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeVM", addActivityCodeVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM", addNewMerchantVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM", addNewUserVm);
            builder.put("az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel", cardOrderVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM", contractVm);
            builder.put("az.unibank.mbanking.corporate.ui.products.credit.CreditOrderViewModel", creditOrderVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM", fileViewerVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto.MerchantListVM", merchantListVm);
            builder.put("az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel", notificationVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM", objectCodeVm);
            builder.put("az.unibank.mbanking.corporate.ui.other.OtherViewModel", otherVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.main.others.OthersVM", othersVm);
            builder.put("az.unibank.mbanking.corporate.ui.create.PaymentViewModel", paymentVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoVM", personalInfoVm);
            builder.put("az.unibank.mbanking.corporate.ui.products.ProductViewModel", productVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceVM", registerDeviceVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist.RequestListVM", requestListVm);
            builder.put("az.unibank.mbanking.corporate.ui.other.settings.SettingsViewModel", settingsVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM", signContractVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexVM", lorveBexVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainVM", pelneLinMainVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeVM", staticActivityCodeVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeVM", staticObjectCodeVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoVM", staticPersonalInfoVm);
            builder.put("az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel", successOperationVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailVM", userDetailVm);
            builder.put("az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist.UserListVM", userListVm);
            builder.put("az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel", userManagementVm);
            // Wrapped read-only, so callers cannot add or remove providers. A new map is built on
            // every call.
            return java.util.Collections.unmodifiableMap(builder);
        }

        /**
         * Builds one view model selected by id, with no caching. Each get() on the same provider
         * returns a new view model, so retention is left to the caller.
         */
        public static final class ViewModelProvider<T> implements Provider<T> {

            public final AppComponent appComponent;
            public final ViewModelComponent viewModelComponent;
            public final int id;

            public ViewModelProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int id) {
                this.appComponent = appComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                // Two access styles appear below: viewModelComponent.appComponent and this class's
                // own appComponent field. initialize() passes the same root to both, so they
                // resolve identical singletons.
                switch (id) {
                    case 0: {
                        // The DAO-backed cases share one pattern: create a service proxy from the
                        // main Retrofit, wrap it in a new DAO, and attach the shared
                        // RefreshTokenManager.
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        CardRequisiteFileApi service = (CardRequisiteFileApi) retrofit.create(CardRequisiteFileApi.class);
                        CardRequisiteApiHolder fileDao = new CardRequisiteApiHolder(service);
                        // Resolving the manager here may build the AuthApi, and through it the
                        // main Retrofit and client, if this is the first authenticated screen.
                        fileDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new AccountRequisitesViewModel(fileDao);
                    }
                    case 1: {
                        AppComponent component = viewModelComponent.appComponent;
                        AccountApi service = component.accountApiProvider.get();
                        AccountDao accountDao = new AccountDao(service);
                        accountDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new AccountViewModel(accountDao);
                    }
                    case 2: {
                        // The PelneLin view models all use pelneLinApiProvider. Through
                        // ProviderFactory case 9, they therefore call both the "uposBaseUrl" and
                        // "baseUrl" hosts.
                        PelnelinApi pelnelinApi = appComponent.pelneLinApiProvider.get();
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        // The arguments follow the constructor's parameter order, not the order in
                        // which the values were fetched: file operations first, then PelneLin, then
                        // the file writer.
                        return (T) new ActivityCodeVM(fileOperationsApi, pelnelinApi, fileWriter);
                    }
                    // Cases 3, 4 and 5 need only the cached PelneLin repository, so they share one
                    // instance with every other PelneLin screen.
                    case 3: return (T) new AddActivityCodeVM(appComponent.pelneLinApiProvider.get());
                    case 4: return (T) new AddNewMerchantVM(appComponent.pelneLinApiProvider.get());
                    case 5: return (T) new AddNewUserVM(appComponent.pelneLinApiProvider.get());
                    case 6: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        BusinessCardApi service = (BusinessCardApi) retrofit.create(BusinessCardApi.class);
                        BusinessCardService businessCardDao = new BusinessCardService(service);
                        businessCardDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new CardOrderViewModel(businessCardDao);
                    }
                    case 7: {
                        // Same three dependencies and parameter order as case 2, but fetched in
                        // constructor order here.
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        PelnelinApi pelnelinApi = appComponent.pelneLinApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        return (T) new ContractVM(fileOperationsApi, pelnelinApi, fileWriter);
                    }
                    // Gets a new CreditDao on each call, built by createCreditDao with the shared
                    // refresh manager.
                    case 8: return (T) new CreditOrderViewModel(ViewModelComponent.createCreditDao(viewModelComponent));
                    case 9: {
                        // Needs only file operations and the writer. It uses the second Retrofit,
                        // through fileOperationsApiProvider, and no PelneLin repository.
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        return (T) new FileViewerVM(fileOperationsApi, fileWriter);
                    }
                    // Cases 10, 14, 16, 18, 19, 21 to 23, 26, 28 and 29 pass only the shared
                    // PelneLin repository.
                    case 10: return (T) new MerchantListVM(appComponent.pelneLinApiProvider.get());
                    case 11: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        NotificationApi service = (NotificationApi) retrofit.create(NotificationApi.class);
                        NotificationDao notificationDao = new NotificationDao(service);
                        notificationDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new NotificationViewModel(notificationDao);
                    }
                    case 12: {
                        // Fetched PelneLin first but passed second, following the same parameter
                        // order as case 2.
                        PelnelinApi pelnelinApi = appComponent.pelneLinApiProvider.get();
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        return (T) new ObjectCodeVM(fileOperationsApi, pelnelinApi, fileWriter);
                    }
                    // Cases 11, 13, 15, 20 and 27 follow the DAO pattern from case 0, each with
                    // its own service interface on the main Retrofit.
                    case 13: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        OtherApi service = (OtherApi) retrofit.create(OtherApi.class);
                        OtherDao otherDao = new OtherDao(service);
                        otherDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new OtherViewModel(otherDao);
                    }
                    case 14: return (T) new OthersVM(appComponent.pelneLinApiProvider.get());
                    case 15: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        PaymentApi service = (PaymentApi) retrofit.create(PaymentApi.class);
                        PaymentDao paymentDao = new PaymentDao(service);
                        paymentDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new PaymentViewModel(paymentDao);
                    }
                    case 16: return (T) new PersonalInfoVM(appComponent.pelneLinApiProvider.get());
                    // Uses the same CreditDao builder as case 8 but receives a separate DAO
                    // instance.
                    case 17: return (T) new ProductViewModel(ViewModelComponent.createCreditDao(viewModelComponent));
                    case 18: return (T) new RegisterDeviceVM(appComponent.pelneLinApiProvider.get());
                    case 19: return (T) new RequestListVM(appComponent.pelneLinApiProvider.get());
                    case 20: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        DeviceLanguageApi service = (DeviceLanguageApi) retrofit.create(DeviceLanguageApi.class);
                        // The holder is a new object per view model, but its refresh manager is
                        // the shared singleton.
                        DeviceLanguageApiHolder deviceLanguageApiHolder = new DeviceLanguageApiHolder(service);
                        deviceLanguageApiHolder.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new SettingsViewModel(deviceLanguageApiHolder);
                    }
                    case 21: return (T) new SignContractVM(appComponent.pelneLinApiProvider.get());
                    case 22: return (T) new LorveBexVM(appComponent.pelneLinApiProvider.get());
                    case 23: return (T) new PelneLinMainVM(appComponent.pelneLinApiProvider.get());
                    case 24: {
                        PelnelinApi pelnelinApi = appComponent.pelneLinApiProvider.get();
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        return (T) new StaticActivityCodeVM(fileOperationsApi, pelnelinApi, fileWriter);
                    }
                    case 25: {
                        PelnelinApi pelnelinApi = appComponent.pelneLinApiProvider.get();
                        FileOperationsApi fileOperationsApi = appComponent.fileOperationsApiProvider.get();
                        FileWriter fileWriter = appComponent.fileWriterProvider.get();
                        return (T) new StaticObjectCodeVM(fileOperationsApi, pelnelinApi, fileWriter);
                    }
                    case 26: return (T) new StaticPersonalInfoVM(appComponent.pelneLinApiProvider.get());
                    case 27: {
                        AppComponent component = viewModelComponent.appComponent;
                        Retrofit retrofit = component.retrofitProvider.get();
                        InAppReviewApi service = (InAppReviewApi) retrofit.create(InAppReviewApi.class);
                        ApiDataSource apiDataSource = new ApiDataSource(service);
                        apiDataSource.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new SuccessOperationViewModel(apiDataSource);
                    }
                    case 28: return (T) new UserDetailVM(appComponent.pelneLinApiProvider.get());
                    case 29: return (T) new UserListVM(appComponent.pelneLinApiProvider.get());
                    case 30: {
                        AppComponent component = viewModelComponent.appComponent;
                        // Gets a new AuthApi proxy rather than reusing the one inside
                        // RefreshTokenManager, because createUserManagementService does not cache.
                        AuthApi service = AppComponent.createUserManagementService(component);
                        AuthDao authDao = new AuthDao(service);
                        authDao.refreshTokenManager = component.refreshTokenManagerProvider.get();
                        return (T) new UserManagementViewModel(authDao);
                    }
                    // Reached only by an id outside 0 to 30. The assertion carries the id so the
                    // bad value appears in the stack trace.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity node built by FragmentComponentBuilder. It produces the view-model factory
     * object through a() and, through fragmentComponentBuilder(), the holder that builds
     * ActivityComponent.
     */
    public static final class ViewModelFactoryBuilder extends ViewModelFactoryBuilderBase {

        public final ViewModelFactoryBuilder self = this;

        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;

        public ViewModelFactoryBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Resolves the Application from the held context and builds the ordered set of view-model
         * class names. These are returned together with a builder that creates ViewModelComponent
         * on demand. Each call builds a new set and a new builder.
         */
        @Override
        public final yb.a_2.c_2 a() {
            // Fails at this point if the held context cannot be resolved to an Application.
            Application application = Contexts.getApplication(appComponent.contextHolder.context);
            String[] remainingKeys = {"az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.contract.ContractVM",
                    "az.unibank.mbanking.corporate.ui.products.credit.CreditOrderViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.fileviewers.FileViewerVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.auto.MerchantListVM",
                    "az.unibank.mbanking.corporate.ui.notifications.NotificationViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeVM",
                    "az.unibank.mbanking.corporate.ui.other.OtherViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.main.others.OthersVM",
                    "az.unibank.mbanking.corporate.ui.create.PaymentViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfo.PersonalInfoVM",
                    "az.unibank.mbanking.corporate.ui.products.ProductViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.credentials.RegisterDeviceVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.requestlist.RequestListVM",
                    "az.unibank.mbanking.corporate.ui.other.settings.SettingsViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.contract.SignContractVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.sign.tax.LorveBexVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.main.PelneLinMainVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoVM",
                    "az.unibank.mbanking.corporate.ui.create.transfer.SuccessOperationViewModel",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.userdetail.UserDetailVM",
                    "az.unibank.mbanking.corporate.clean.ui.pelnelin.userlist.UserListVM",
                    "az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel"};
            // The array size 31 must equal the 6 names set by hand plus the 25 copied from
            // remainingKeys (6 + 25 = 31). Adding a name to one part without adjusting the sizes
            // here and in arraycopy would drop a name or throw.
            Object[] keys = new Object[31];
            keys[0] = "az.unibank.mbanking.corporate.ui.account.AccountRequisitesViewModel";
            keys[1] = "az.unibank.mbanking.corporate.ui.account.AccountViewModel";
            keys[2] = "az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycode.ActivityCodeVM";
            keys[3] = "az.unibank.mbanking.corporate.clean.ui.pelnelin.addnewactivitycode.AddActivityCodeVM";
            keys[4] = "az.unibank.mbanking.corporate.clean.ui.pelnelin.merchant.manual.AddNewMerchantVM";
            keys[5] = "az.unibank.mbanking.corporate.clean.ui.pelnelin.newuser.AddNewUserVM";
            // Copies remainingKeys[0..24] into keys[6..30]; the count 25 matches
            // remainingKeys.length exactly, so no slot stays null.
            System.arraycopy(remainingKeys, 0, keys, 6, 25);
            // The raw List cast lets the Object[] view feed a Set<String>. LinkedHashSet keeps the
            // insertion order and would silently collapse a duplicate name.
            java.util.Set<String> viewModelKeys = new java.util.LinkedHashSet<>((java.util.List) java.util.Arrays.asList(keys));
            ActivityComponentBuilder componentBuilder = new ActivityComponentBuilder(appComponent, activityRetainedComponent);
            // The builder is created with the retained component, but ViewModelComponent's
            // constructor does not keep it.
            return new yb.a_2.c_2(application, viewModelKeys, componentBuilder);
        }

        /**
         * The single-letter overrides b() to l() have empty bodies and return nothing.
         */
        @Override
        public final void b() {

        }

        @Override
        public final void c() {

        }

        @Override
        public final void d() {

        }

        @Override
        public final void e() {

        }

        @Override
        public final void f() {

        }

        @Override
        public final void g() {

        }

        @Override
        public final void h() {

        }

        @Override
        public final void i() {

        }

        @Override
        public final void j() {

        }

        @Override
        public final void k() {

        }

        @Override
        public final void l() {

        }

        /**
         * Each call returns a new holder tied to this builder; the holder's build() then returns
         * an ActivityComponent that delegates back here.
         */
        @Override
        public final ViewModelFactoryHolder fragmentComponentBuilder() {
            return new ViewModelFactoryHolder(appComponent, activityRetainedComponent, self);
        }
    }

    /**
     * Injects fields into a few screens from the root's cached providers and forwards a() to the
     * ViewModelFactoryBuilder. Its remaining overrides have empty bodies.
     */
    public static final class ActivityComponent extends ActivityComponentBase {

        public final AppComponent appComponent;
        public final ViewModelFactoryBuilder viewModelFactoryBuilder;

        public ActivityComponent(AppComponent appComponent, ViewModelFactoryBuilder viewModelFactoryBuilder) {
            this.appComponent = appComponent;
            this.viewModelFactoryBuilder = viewModelFactoryBuilder;
        }

        @Override
        public final void A() {

        }

        @Override
        public final void B() {

        }

        @Override
        public final void C() {

        }

        /**
         * Assigns the shared Properties instance, loading the asset on first use, so the fragment
         * reads the same values as the network setup.
         */
        @Override
        public final void injectPhoneFragment(PhoneFragment fragment) {
            fragment.properties = appComponent.propertiesProvider.get();
        }

        @Override
        public final void E() {

        }

        @Override
        public final void F() {

        }

        @Override
        public final void inject(ImageViewerFragment fragment) {
            // Same assignment as for PhoneFragment; both fragments get the one cached Properties
            // object.
            fragment.properties = appComponent.propertiesProvider.get();
        }

        @Override
        public final void H() {

        }

        @Override
        public final void I() {

        }

        @Override
        public final void J() {

        }

        @Override
        public final void K() {

        }

        @Override
        public final void L() {

        }

        @Override
        public final void inject(PaymentInvoiceOptionsFragment fragment) {
            Properties properties = appComponent.propertiesProvider.get();
        }

        @Override
        public final void N() {

        }

        @Override
        public final void O() {

        }

        /**
         * Delegates to the builder, so each call gets a new key set and ViewModelComponent builder
         * rather than a cached one.
         */
        @Override
        public final yb.a_2.c_2 a() {
            return viewModelFactoryBuilder.a();
        }

        /**
         * Like the other letter-named overrides in this class, b() has an empty body.
         */
        @Override
        public final void b() {

        }

        @Override
        public final void c() {

        }

        @Override
        public final void d() {

        }

        @Override
        public final void e() {

        }

        @Override
        public final void f() {

        }

        @Override
        public final void g() {

        }

        @Override
        public final void h() {

        }

        @Override
        public final void i() {

        }

        /**
         * Unlike the field assignments above, this fragment receives the shared Properties through
         * its setter.
         */
        @Override
        public final void j(ContractFragment fragment) {
            fragment.setProperties(appComponent.propertiesProvider.get());
        }

        @Override
        public final void k() {

        }

        @Override
        public final void l() {

        }

        @Override
        public final void m() {

        }

        @Override
        public final void n() {

        }

        @Override
        public final void o() {

        }

        @Override
        public final void p() {

        }

        @Override
        public final void q() {

        }

        @Override
        public final void r() {

        }

        @Override
        public final void s() {

        }

        @Override
        public final void t() {

        }

        @Override
        public final void u() {

        }

        @Override
        public final void v() {

        }

        @Override
        public final void w() {

        }

        @Override
        public final void x() {

        }

        @Override
        public final void y() {

        }

        @Override
        public final void z() {

        }
    }

    /**
     * Creates ViewModelComponent instances; every build() call returns a new component with new
     * view-model providers.
     */
    public static final class ActivityComponentBuilder implements ViewModelComponentBuilder {

        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * The handle is ignored and the same builder is returned for chaining. None of the view
         * models built here receive a SavedStateHandle.
         */
        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        /**
         * The retained component is passed through, but the constructor stores only the root.
         */
        @Override
        public final ViewModelComponent build() {
            return new ViewModelComponent(appComponent, activityRetainedComponent);
        }
    }

    /**
     * Builds ActivityComponent for a fragment request. The retained component passed in is not
     * stored, since ActivityComponent needs only the root and the factory builder.
     */
    public static final class ViewModelFactoryHolder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

        public final AppComponent appComponent;
        public final ViewModelFactoryBuilder viewModelFactoryBuilder;

        public ViewModelFactoryHolder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelFactoryBuilder viewModelFactoryBuilder) {
            this.appComponent = appComponent;
            this.viewModelFactoryBuilder = viewModelFactoryBuilder;
        }

        /**
         * The fragment is ignored and the same holder is returned. ActivityComponent injects from
         * root singletons and needs no per-fragment state.
         */
        @Override
        public final ViewModelFactoryHolder fragment(Fragment fragment) {
            return this;
        }

        /**
         * Each call creates a new ActivityComponent sharing this holder's root and factory
         * builder.
         */
        @Override
        public final ActivityComponent build() {
            return new ActivityComponent(appComponent, viewModelFactoryBuilder);
        }
    }

    /**
     * Builds the per-activity ViewModelFactoryBuilder, carrying the root and the retained
     * component that created it.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

        public final AppComponent appComponent;
        public final ActivityRetainedComponent activityRetainedComponent;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * The activity is ignored and the builder returns itself, so build() does not depend on
         * which activity was passed or whether this was called.
         */
        @Override
        public final FragmentComponentBuilder activity(android.app.Activity activity) {
            return this;
        }

        /**
         * Returns a new builder on each call, sharing only the root and the retained component.
         */
        @Override
        public final ViewModelFactoryBuilder build() {
            return new ViewModelFactoryBuilder(appComponent, activityRetainedComponent);
        }
    }

}
