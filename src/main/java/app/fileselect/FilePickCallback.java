/*
 * Routes activity results of the file-selection flow by a numeric kind fixed at construction. Kind
 * 0 handles a camera permission map and opens the camera once the fragment is started; kinds 1 and
 * 2 take a granted permission and start a one-off content pick for images or PDFs, whose result
 * comes back as kind 4 or 5. Kinds 3 and 4 turn a camera capture or gallery Uri into a File and
 * start compression in the fragment's lifecycle scope, while any other kind hands the file
 * straight to the fragment. Each kind expects its own result type, so a mismatched kind fails the
 * cast.
 */
package app.fileselect;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.Map;

public final class FilePickCallback implements ActivityResultCallback {
    // Selects which of the fragment's result launchers this callback serves.
    public final int kind;
    public final FileSelectDialogFragment owner;

    public FilePickCallback(FileSelectDialogFragment fileSelectDialogFragment, int id) {
        this.kind = id;
        this.owner = fileSelectDialogFragment;
    }

    @SuppressWarnings("unchecked")
    private static void launchOnce(FileSelectDialogFragment fragment, String key, String mimeType, int id) {
        final ActivityResultLauncher<String>[] holder = new ActivityResultLauncher[1];
        holder[0] = fragment.requireActivity().getActivityResultRegistry().register(key, new ActivityResultContracts.GetContent(), result -> {
            try {
                new FilePickCallback(fragment, id).onActivityResult(result);
            } finally {
                holder[0].unregister();
            }
        });
        holder[0].launch(mimeType);
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) obj;
                FileSelectDialogFragment fragment = this.owner;
                // Only an explicit TRUE counts as granted; a missing or false entry shows the Fail
                // toast.
                if (Boolean.TRUE.equals(map.get("android.permission.CAMERA"))) {
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    // launchWhenStarted defers opening the camera until the fragment's lifecycle
                    // is at least started.
                    scope.launchWhenStarted((s, c) -> { OpenCameraLambdaKt.openCameraLambda(fragment); return Unit.INSTANCE; });
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), "Fail", 0).show();
                }
                Log.d("FILESELECTLOG", "permissions -> " + map);
                return;
            }
            case 1: {
                Boolean it = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                if (it) {
                    // Kind 4 handles the picked image Uri through the gallery branch below.
                    launchOnce(fragment, "filePickImage", "image/*", 4);
                    return;
                }
                Log.d("FILESELECTLOG", "Fail");
                return;
            }
            case 2: {
                Boolean it = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                if (it) {
                    // Kind 5 falls to the default branch, which takes the PDF without compressing
                    // it.
                    launchOnce(fragment, "filePickPdf", "application/pdf", 5);
                    return;
                }
                Log.d("FILESELECTLOG", "Fail");
                return;
            }
            case 3: {
                Boolean isSuccess = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                if (isSuccess) {
                    // This result carries only a success flag, so the image Uri is looked up from
                    // the fragment.
                    Uri uri = FilePicks.cameraUri(fragment);
                    File file = FilePicks.fileFrom(fragment, uri);
                    // A null file or a false result ends the flow without any message.
                    if (file != null) {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                        // Compression runs as a coroutine in the fragment's lifecycle scope, so it
                        // is cancelled when the fragment is destroyed.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CompressAndContinueLambdaKt.compressAndContinueLambda(fragment, file, c));
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                Uri uri = (Uri) obj;
                FileSelectDialogFragment fragment = this.owner;
                Log.d("FILESELECTLOG", "uri from gallery " + uri);
                File file = FilePicks.fileFrom(fragment, uri);
                if (file != null) {
                    Log.d("FILESELECTLOG", "file from gallery >" + file.getAbsolutePath());
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CompressAndContinueLambdaKt.compressAndContinueLambda(fragment, file, c));
                    return;
                }
                return;
            }
            // Reached by kind 5 and by any other unmatched kind.
            default: {
                Uri uri = (Uri) obj;
                FileSelectDialogFragment fragment = this.owner;
                File file = FilePicks.fileFrom(fragment, uri);
                if (file != null) {
                    FilePicks.takeFile(fragment, file);
                    return;
                }
                return;
            }
        }
    }
}
