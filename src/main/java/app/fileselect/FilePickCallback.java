package app.fileselect;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.j_2;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.o_2;

import app.coroutines.CoroutineLauncher;

import java.io.File;
import java.util.Map;

/**
 * One callback class serves every launcher of the fragment, and kind fixes the result type: 0 a
 * permission map, 1 to 3 a Boolean, 4 and above a Uri. A mismatched kind fails the cast with
 * ClassCastException.
 */
public final class FilePickCallback implements ActivityResultCallback {
    // Selects which of the fragment's result launchers this callback serves.
    public final int kind;
    public final FileSelectDialogFragment owner;

    public FilePickCallback(FileSelectDialogFragment fileSelectDialogFragment, int id) {
        this.kind = id;
        this.owner = fileSelectDialogFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) obj;
                FileSelectDialogFragment fragment = this.owner;
                // Only an explicit true for CAMERA counts; a missing key or false shows the toast.
                if (Boolean.TRUE.equals(map.get("android.permission.CAMERA"))) {
                    LifecycleCoroutineScopeImpl scope = j_2.k(fragment);
                    OpenCameraLambda openCamera = new OpenCameraLambda(fragment, null);
                    CoroutineLauncher.launch(scope, null, new o_2(scope, openCamera, null), 3);
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.f0(), "Fail", 0).show();
                }
                // Logged whether or not the permission was granted.
                Log.d("FILESELECTLOG", "permissions -> " + map);
                return;
            }
            case 1: {
                Boolean it = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                if (it) {
                    fragment.cameraPermissionLauncher.a("image/*");
                    return;
                }
                Log.d("FILESELECTLOG", "Fail");
                return;
            }
            case 2: {
                Boolean it = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                if (it) {
                    fragment.storagePermissionLauncher.a("application/pdf");
                    return;
                }
                Log.d("FILESELECTLOG", "Fail");
                return;
            }
            case 3: {
                Boolean isSuccess = (Boolean) obj;
                FileSelectDialogFragment fragment = this.owner;
                // selectedUri must already be set before this launcher returns; a false result or
                // a null file ends here without any message.
                if (isSuccess) {
                    Uri uri = fragment.selectedUri;
                    File file = j_2.j(fragment, uri, "jpeg");
                    if (file != null) {
                        LifecycleCoroutineScopeImpl scope = j_2.k(fragment);
                        CompressAndContinueLambda compressAndContinue = new CompressAndContinueLambda(fragment, file, null);
                        CoroutineLauncher.launch(scope, null, compressAndContinue, 3);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                Uri uri = (Uri) obj;
                FileSelectDialogFragment fragment = this.owner;
                // The uri is logged before conversion, so picks that produce no file still appear
                // in the log.
                Log.d("FILESELECTLOG", "uri from gallery " + uri);
                File file = j_2.j(fragment, uri, "jpeg");
                if (file != null) {
                    Log.d("FILESELECTLOG", "file from gallery >" + file.getAbsolutePath());
                    LifecycleCoroutineScopeImpl scope = j_2.k(fragment);
                    CompressAndContinueLambda compressAndContinue = new CompressAndContinueLambda(fragment, file, null);
                    CoroutineLauncher.launch(scope, null, compressAndContinue, 3);
                    return;
                }
                return;
            }
            // Any kind other than 0 to 4 lands here and is handled as a PDF; a null file means
            // handleSelectedFile is not called.
            default: {
                Uri uri = (Uri) obj;
                FileSelectDialogFragment fragment = this.owner;
                File file = j_2.j(fragment, uri, "pdf");
                if (file != null) {
                    fragment.handleSelectedFile(file);
                    return;
                }
                return;
            }
        }
    }
}
