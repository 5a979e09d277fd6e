/*
 * Robolectric UI tests that walk the single activity from the request list into an application's
 * screens, then check file previews, saves and uploads. Before each test the @Before method signs
 * in and calls freshFileProvider. Each test then opens the activity at an application status and
 * taps through to a file row or upload button. It checks the dialog that appears, the intent
 * started for a result, or the application's file list read through TestApp.softPos(). Answers
 * from the save-as picker and the camera are fed back with receiveResult. Later effects are polled
 * with TestApp.waitFor, which calls settle on each pass.
 */
package az.unibank.mbanking.corporate.softpos;

import static az.unibank.mbanking.corporate.softpos.PosScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.fileviewer.ImageViewerFragment;
import app.fileviewer.PdfViewerFragment;
import app.requests.RequestListFragment;
import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.TestApp;
import az.unibank.mbanking.corporate.clean.ui.SingleActivity;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.activitycodestatic.StaticActivityCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.personalinfostatic.StaticPersonalInfoFragment;
import android.Manifest;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import app.fileselect.FileSelectDialogFragment;
import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job S13: the files of an application previewed by their type and saved. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosFilesTest {

    /**
     * Runs before every test, so each one starts signed in with "ASAN" for the SECOND_TIN company,
     * whatever order the tests run in.
     */
    @Before
    public void signIn() {
        TestApp.signIn("ASAN", SECOND_TIN);
        freshFileProvider();
    }

    /** The completed application 1001, read-only, at its activity codes. */
    private static StaticActivityCodeFragment activityCodes(SingleActivity a) {
        // Follows the same path a user takes: the row for 1001 in the list, then the read-only
        // personal info screen, whose continue button leads on to the activity codes. Each await
        // returns the fragment that the next click is made on.
        RequestListFragment list = await(a, RequestListFragment.class);
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), "1001").performClick();
        StaticPersonalInfoFragment info = await(a, StaticPersonalInfoFragment.class);
        info.getView().findViewById(R.id.continueBtn).performClick();
        return await(a, StaticActivityCodeFragment.class);
    }

    @Test
    public void S13_licencePdfIsPreviewedAndSaved() throws Exception {
        // The COMPLETED status gives the read-only screens, so the licence row only offers a
        // preview.
        SingleActivity a = open("COMPLETED");
        StaticActivityCodeFragment codes = activityCodes(a);
        RecyclerView files = codes.getView().findViewById(R.id.filesStaticActivityCode);
        // The tap goes to the row's fileContent view, not to the row itself; for this PDF it opens
        // a PdfViewerFragment dialog.
        awaitRow(a, files, "trade-licence").findViewById(R.id.fileContent).performClick();
        PdfViewerFragment pdf = awaitDialog(a, PdfViewerFragment.class);

        // Download does not write the file straight away: it starts a save-as request, which the
        // test reads back as the next activity started for a result.
        pdf.getDialog().findViewById(R.id.download).performClick();
        Intent saveAs = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveAs.getAction());
        // The suggested name must be "taptophone-", then digits, then ".pdf"; for example
        // "taptophone-17.pdf" matches, while "taptophone-.pdf" does not.
        assertTrue(saveAs.getStringExtra(Intent.EXTRA_TITLE).matches("taptophone-\\d+\\.pdf"));
        File out = new File(a.getCacheDir(), "licence-copy.pdf");
        // Clears any copy left from an earlier run, so the length check below can only pass on
        // bytes written by this save.
        out.delete();
        // Answers the save-as request as the system picker would, with RESULT_OK and a file Uri in
        // the cache directory as the chosen place.
        shadowOf(a).receiveResult(saveAs, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        TestApp.waitFor("the saved licence", () -> {
            settle(a);
            // Both conditions are needed: the bytes on disk, and the file_downloaded toast that
            // the app shows once the save is done.
            return out.length() > 0 && a.getString(R.string.file_downloaded).equals(ShadowToast.getTextOfLatestToast());
        });
        // ISO-8859-1 turns each byte into exactly one char, so the check compares the file's first
        // four bytes with the PDF header.
        assertTrue(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void S13_photoTakenWithTheCameraIsUploaded() throws Exception {
        String id = PosServer.applicationAtObjectStep();
        // The file count before the upload; the wait below passes on any growth, so files already
        // on the application do not matter.
        int before = TestApp.softPos().files(id).size();
        SingleActivity a = open("DRAFT_OBJECT_CODE");
        RequestListFragment list = await(a, RequestListFragment.class);
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), id).performClick();
        ObjectCodeFragment object = await(a, ObjectCodeFragment.class);
        object.getView().findViewById(R.id.uploadImageBtn).performClick();
        FileSelectDialogFragment select = awaitDialog(a, FileSelectDialogFragment.class);
        // The image button opens the same selection dialog, but with the document choice hidden.
        assertEquals(View.GONE, select.getDialog().findViewById(R.id.btnSelectDocument).getVisibility()); // photos only

        // Camera permission is granted before the tap, so the tap goes on to start the capture
        // intent read below.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View camera = select.getDialog().findViewById(R.id.btnTakePhoto);
        // Focus is given before the click here; the next test checks the tap without focus.
        camera.requestFocus();
        camera.performClick();
        settle(a);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT is the Uri the app asked the camera to write into; the upload later reads
        // the picture from there.
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The phone's camera writes its picture where it was told to.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Writes a 40 by 30 bitmap as a JPEG at quality 90 to that Uri, the way a camera app
        // would.
        try (OutputStream out = a.getContentResolver().openOutputStream(target)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result Intent is empty because, with EXTRA_OUTPUT set, the picture is already at the
        // target Uri.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestApp.waitFor("the uploaded photo", () -> {
            settle(a);
            return TestApp.softPos().files(id).size() > before;
        });
        // Files on the server are recorded with a type prefix, "IMAGE:" for photos and "DOCUMENT:"
        // for documents.
        assertTrue(TestApp.softPos().files(id).stream().anyMatch(f -> f.startsWith("IMAGE:")));
    }

    @Test
    public void S13_aTappedSheetItemOpensItsPickerWithoutFocus() {
        String id = PosServer.applicationAtObjectStep();
        SingleActivity a = open("DRAFT_OBJECT_CODE");
        RequestListFragment list = await(a, RequestListFragment.class);
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), id).performClick();
        // The document button's dialog, unlike the image one, shows btnSelectDocument.
        await(a, ObjectCodeFragment.class).getView().findViewById(R.id.uploadDocumentBtn).performClick();
        FileSelectDialogFragment select = awaitDialog(a, FileSelectDialogFragment.class);
        select.getDialog().findViewById(R.id.btnSelectDocument).performClick(); // a tap gives the item no focus
        settle(a);
        // The document choice must lead straight to an ACTION_GET_CONTENT picker after one settle,
        // without focus having been requested first.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void eachFileTypeOpensItsViewer() {
        SingleActivity a = open("COMPLETED");
        StaticActivityCodeFragment codes = activityCodes(a);
        codes.getView().findViewById(R.id.continueBtn).performClick();
        // The object step's screen lists photos and contracts in separate lists, so each viewer
        // can be checked in turn.
        StaticObjectCodeFragment object = await(a, StaticObjectCodeFragment.class);
        awaitRow(a, object.getView().findViewById(R.id.imagesStaticObject), "kiosk").findViewById(R.id.fileContent).performClick();
        ImageViewerFragment image = awaitDialog(a, ImageViewerFragment.class);
        // Closed first, so the next awaitDialog finds the PDF viewer and not the image viewer
        // still on screen.
        image.dismiss();
        awaitRow(a, object.getView().findViewById(R.id.contractsStaticObject), "lease").findViewById(R.id.fileContent).performClick();
        awaitDialog(a, PdfViewerFragment.class);
    }

    /** The phone turned while a photo is shown: the viewer comes back with the same photo. */
    @Test
    public void imageViewerKeepsItsPhotoWhenThePhoneIsTurned() {
        // Uses a controller instead of a plain activity, so that recreate can rebuild the activity
        // as a rotation does.
        org.robolectric.android.controller.ActivityController<SingleActivity> c = opened("COMPLETED");
        activityCodes(c.get()).getView().findViewById(R.id.continueBtn).performClick();
        StaticObjectCodeFragment object = await(c.get(), StaticObjectCodeFragment.class);
        awaitRow(c.get(), object.getView().findViewById(R.id.imagesStaticObject), "kiosk").findViewById(R.id.fileContent).performClick();
        String shown = awaitDialog(c.get(), ImageViewerFragment.class).getFileName();
        // recreate destroys and rebuilds the activity; the viewer that comes back must name the
        // same file as before.
        c.recreate();
        assertEquals(shown, awaitDialog(c.get(), ImageViewerFragment.class).getFileName());
    }

    @Test
    public void S13_imageViewerDownloadSavesTheFile() {
        SingleActivity a = open("COMPLETED");
        activityCodes(a).getView().findViewById(R.id.continueBtn).performClick();
        StaticObjectCodeFragment object = await(a, StaticObjectCodeFragment.class);
        awaitRow(a, object.getView().findViewById(R.id.imagesStaticObject), "kiosk").findViewById(R.id.fileContent).performClick();
        ImageViewerFragment image = awaitDialog(a, ImageViewerFragment.class);
        // Unlike the PDF viewer, this download starts no save-as request: the file is expected in
        // the shared media store, and the helper below finds it there.
        image.getDialog().findViewById(R.id.download).performClick();
        TestApp.waitFor("the saved image", () -> {
            settle(a);
            return downloaded(a, "kiosk.png").length > 0;
        });
    }

    @Test
    public void S13_pdfPickedFromThePhoneIsUploaded() throws Exception {
        String id = PosServer.applicationAtObjectStep();
        int before = TestApp.softPos().files(id).size();
        SingleActivity a = open("DRAFT_OBJECT_CODE");
        RequestListFragment list = await(a, RequestListFragment.class);
        awaitRow(a, list.getView().findViewById(R.id.recyclerView), id).performClick();
        // pickPdf returns "contract.pdf" through the document picker; the upload it triggers
        // happens later, hence the wait.
        pickPdf(a, "contract.pdf");
        TestApp.waitFor("the uploaded PDF", () -> {
            settle(a);
            return TestApp.softPos().files(id).size() > before;
        });
        // The server entry pairs the DOCUMENT type with the name the picker gave.
        assertTrue(TestApp.softPos().files(id).contains("DOCUMENT:contract.pdf"));
    }

    /** The bytes the phone's shared files hold under a name ending so, or none. */
    private static byte[] downloaded(Activity a, String name) {
        // The files collection of the "external" volume, where shared downloads are indexed.
        Uri files = MediaStore.Files.getContentUri("external");
        try (android.database.Cursor c = a.getContentResolver().query(files, null, null, null, null)) {
            // A null cursor, or one with no matching row, falls through to the empty array.
            while (c != null && c.moveToNext()) {
                // Matches on the end of the display name, so a stored name such as
                // "copy-kiosk.png" also counts as "kiosk.png".
                if (!c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).endsWith(name)) continue;
                // Builds the row's content Uri from its _id and returns the bytes of the first
                // match only.
                try (java.io.InputStream in = a.getContentResolver().openInputStream(android.content.ContentUris.withAppendedId(files, c.getLong(c.getColumnIndexOrThrow("_id"))))) {
                    return in.readAllBytes();
                }
            }
        } catch (java.io.IOException e) {
            // A read error fails the test at once rather than looking like a file that has not
            // appeared yet.
            throw new AssertionError(e);
        }
        // No match yields a zero-length array, which the caller's wait treats as "not yet saved".
        return new byte[0];
    }
}
