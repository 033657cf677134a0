/*
 * Exercises the attachment list on the detail screen of tender 100022. A tap downloads the file
 * through DownloadController, records its state and local path in the Room download table, and
 * writes it into FileUtils' media folder; a later tap opens it with a view intent. To watch the
 * in-progress state, stallServer keeps the test server busy with an unfinished request until its
 * socket closes at the end of a try block. Other tests cover cancel, failure then retry, no
 * connection, no storage permission, a server that stops answering, names that leave the media
 * folder, and icon and mime choice by extension, each restoring shared tender data in finally.
 */
package com.aldelor.tenders;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelor.tenders.controller.DownloadManager.DownloadController;
import com.aldelor.tenders.controller.NotificationCenter.NotificationCenter;
import com.aldelor.tenders.controller.ui.activity.MainActivity;
import com.aldelor.tenders.controller.ui.fragment.DetailTenderFragment;
import com.aldelor.tenders.model.base_object.Download;
import com.aldelor.tenders.stubs.State;
import com.aldelor.tenders.utility.FileUtils;
import com.aldelor.tenders.utility.Utility;
import com.aldelor.tenders.utility.constants.DownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Attachments of a tender (J19, J40): download with progress, cancel, open, permission. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobsTest {

    /**
     * A seeded attachment of tender 100022 that most tests download.
     */
    private static final String PDF = "specification-100022.pdf";

    @Test
    public void tapDownloadsThenOpens() throws Exception {
        MainActivity activity = signedInWithStorage("attach_open");
        // open returns the detail screen's view; the attachment list is looked up inside it.
        RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
        // The Room row for a download is keyed by this server file URL.
        String url = Host.server().fileUrl(PDF);
        // Before any download the row offers the download icon.
        assertEquals(View.VISIBLE, row(list, PDF).findViewById(R.id.imgDownload).getVisibility());

        // try-with-resources closes the socket at the end of the block, so the download can only
        // finish after the in-progress checks.
        try (Socket stall = stallServer()) {
            Host.tap(row(list, PDF));
            Host.waitFor(() -> row(list, PDF).findViewById(R.id.circularProgressbar).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, row(list, PDF).findViewById(R.id.imgCancel).getVisibility());
            // Room stores the DownloadState ordinal as a number, so the enum is compared by
            // ordinal.
            assertEquals(DownloadState.Downloading.ordinal(), (int) room(url).getDownload_State());
        }

        // The action area hides once the download has finished.
        Host.waitFor(() -> row(list, PDF).findViewById(R.id.linearAction).getVisibility() == View.GONE);
        File file = new File(FileUtils.BIDDING_MEDIA_DIRECTORY, PDF);
        assertEquals(DownloadState.Downloaded.ordinal(), (int) room(url).getDownload_State());
        assertEquals(file.getPath(), room(url).getDownload_LocalAddress());
        // The file on disk holds exactly the attachment content from the server state.
        assertEquals(attachment(PDF).content, Files.readString(file.toPath()));

        // A row whose file is already downloaded opens it instead of downloading again.
        Host.tap(row(list, PDF));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the app's content provider with a read grant, not as a file
        // path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.aldelor.tenders.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void tapWhileDownloadingCancels() throws Exception {
        MainActivity activity = signedInWithStorage("attach_cancel");
        RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
        String url = Host.server().fileUrl(PDF);

        try (Socket stall = stallServer()) {
            Host.tap(row(list, PDF));
            // The cancel icon appears while the file is downloading; a second tap on the row then
            // cancels.
            Host.waitFor(() -> row(list, PDF).findViewById(R.id.imgCancel).getVisibility() == View.VISIBLE);
            Host.tap(row(list, PDF));
            // Cancelling resets the row's state to NotSet.
            Host.waitFor(() -> room(url).getDownload_State() == DownloadState.NotSet.ordinal());
        }
        // Once the controller has dropped its item, the idle gives any late update the chance to
        // show up before the state is checked again.
        Host.waitFor(() -> DownloadController.getInstance().getDownloadItem(url) == null);
        Host.idle(300);
        assertEquals(DownloadState.NotSet.ordinal(), (int) room(url).getDownload_State());

        // A cancelled file downloads again on the next tap
        Host.tap(row(list, PDF));
        Host.waitFor(() -> room(url).getDownload_State() == DownloadState.Downloaded.ordinal());
        assertEquals(attachment(PDF).content, Files.readString(new File(FileUtils.BIDDING_MEDIA_DIRECTORY, PDF).toPath()));
    }

    @Test
    public void downloadLeavesClosedDetailScreensAlone() {
        // Android ends the app on an exception in any of its threads
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The current handler is kept so the finally block can put it back.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        State.Tender tender = TenderDetailJobsTest.tender(100022);
        int country = tender.countryCode;
        try {
            MainActivity activity = signedInWithStorage("attach_closed");
            // With country code -1 the first detail screen ends on its connection-failed view,
            // which the wait below requires.
            tender.countryCode = -1;
            TenderDetailJobsTest.tapRow(activity, tender.title);
            Host.waitFor(() -> Host.screen(activity) == R.id.detailTenderFragment && DetailTenderFragment.instance().getView() != null
                    && DetailTenderFragment.instance().getView().findViewById(R.id.linearConnectionFaild).getVisibility() == View.VISIBLE);
            // Restored before going back so the second detail screen loads normally.
            tender.countryCode = country;
            activity.onBackPressed();
            // A new detail screen opened after the first one was closed; the download started here
            // must not reach the closed one.
            RecyclerView list = TenderDetailJobsTest.open(activity, tender.title).findViewById(R.id.recyclerViewAttach);
            Host.tap(row(list, PDF));
            Host.waitFor(() -> row(list, PDF).findViewById(R.id.linearAction).getVisibility() == View.GONE);
            Host.idle(300);
            // No thread threw during the download.
            assertEquals(List.of(), crashes);
        } finally {
            tender.countryCode = country;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void tapWithoutStorageAsksForIt() {
        // Signed in without granting storage, unlike signedInWithStorage.
        MainActivity activity = Host.launchSignedIn("attach_perm");
        RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
        Host.tap(row(list, PDF));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The tap asks for exactly the storage permission.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        Host.idle(300);
        // Without the permission no download row is written to Room.
        assertNull(room(Host.server().fileUrl(PDF)));
    }

    @Test
    public void iconAndMimeFollowTheExtension() {
        State.Tender tender = TenderDetailJobsTest.tender(100022);
        List<State.Attachment> seeded = tender.attachments;
        // Icons follow the extension case-sensitively: "i.PDF" gets the unknown icon while "g.pdf"
        // gets the PDF icon, and mp3 and 3gp share one icon.
        String[] names = {"a.mp3", "b.3gp", "c.mp4", "d.png", "e.txt", "f.docx", "g.pdf", "h.zip", "i.PDF"};
        int[] icons = {R.drawable.ic_mp3, R.drawable.ic_mp3, R.drawable.ic_mov, R.drawable.ic_jpg, R.drawable.ic_txt,
                R.drawable.ic_doc, R.drawable.ic_pdf, R.drawable.ic_file_unknown, R.drawable.ic_file_unknown};
        // Attachments with names only, one per extension, replace the seeded list for this test.
        tender.attachments = new ArrayList<>();
        for (String name : names) {
            State.Attachment a = new State.Attachment();
            a.id = name;
            a.name = name;
            tender.attachments.add(a);
        }
        try {
            MainActivity activity = Host.launchSignedIn("attach_icons");
            RecyclerView list = TenderDetailJobsTest.open(activity, tender.title).findViewById(R.id.recyclerViewAttach);
            // The file name is the failure message, so a failing row is named.
            for (int i = 0; i < names.length; i++)
                assertEquals(names[i], icons[i], shadowOf(((ImageView) row(list, names[i]).findViewById(R.id.imgFile)).getDrawable()).getCreatedFromResId());
        } finally {
            tender.attachments = seeded;
        }
        // As the downloaded file is opened
        assertEquals("application/pdf", FileUtils.getMimeType(Utility.getInstance().fileExt("/media/Report.PDF")));
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                FileUtils.getMimeType(Utility.getInstance().fileExt("/media/f.docx")));
        // A path with no extension has no mime type.
        assertNull(FileUtils.getMimeType(Utility.getInstance().fileExt("/media/notes")));
    }

    @Test
    public void failedDownloadLeavesTheRowToTryAgain() throws IOException {
        State.Attachment pdf = attachment(PDF);
        String content = pdf.content;
        // With no content the server has nothing to send for the file, so the download fails.
        pdf.content = null;
        try {
            MainActivity activity = signedInWithStorage("attach_failed");
            RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
            String url = Host.server().fileUrl(PDF);
            Host.tap(row(list, PDF));
            // A failed download leaves a Room row with its local path and state NotSet, and the
            // controller holds no item for it.
            Host.waitFor(() -> room(url) != null && room(url).getDownload_LocalAddress() != null
                    && room(url).getDownload_State() == DownloadState.NotSet.ordinal()
                    && DownloadController.getInstance().getDownloadItem(url) == null);

            // Content is restored and the row tapped again; the retry must succeed.
            pdf.content = content;
            Host.tap(row(list, PDF));
            Host.waitFor(() -> row(list, PDF).findViewById(R.id.linearAction).getVisibility() == View.GONE);
            assertEquals(DownloadState.Downloaded.ordinal(), (int) room(url).getDownload_State());
            assertEquals(content, Files.readString(new File(FileUtils.BIDDING_MEDIA_DIRECTORY, PDF).toPath()));
            // The retry reuses the row of the failed attempt: the table holds one row in all.
            assertEquals(1, dao().getAll().size());
        } finally {
            pdf.content = content;
        }
    }

    @Test
    public void offlineTapDownloadsNothing() {
        MainActivity activity = signedInWithStorage("attach_offline");
        RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
        String url = Host.server().fileUrl(PDF);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            Host.tap(row(list, PDF));
            // Offline, the tap ends in the same state as a failed download.
            Host.waitFor(() -> room(url) != null && room(url).getDownload_LocalAddress() != null
                    && room(url).getDownload_State() == DownloadState.NotSet.ordinal()
                    && DownloadController.getInstance().getDownloadItem(url) == null);
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void downloadFromAServerThatDoesNotAnswerFailsWithoutACrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity activity = signedInWithStorage("attach_timeout");
            RecyclerView list = TenderDetailJobsTest.open(activity, TenderDetailJobsTest.tender(100022).title).findViewById(R.id.recyclerViewAttach);
            String url = Host.server().fileUrl(PDF);
            // The stalled socket keeps the server from ever answering the download.
            try (Socket stall = stallServer()) {
                Host.tap(row(list, PDF));
                // The client gives up reading after 20 seconds
                Host.idle(20000);
                // The timed-out download ends in state NotSet with no controller item left.
                Host.waitFor(() -> room(url).getDownload_State() == DownloadState.NotSet.ordinal()
                        && DownloadController.getInstance().getDownloadItem(url) == null);
            }
            // The timeout is handled without any thread throwing.
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void namesThatLeaveTheMediaFolderAreNotDownloaded() {
        State.Tender tender = TenderDetailJobsTest.tender(100022);
        List<State.Attachment> seeded = tender.attachments;
        tender.attachments = new ArrayList<>();
        // One name climbs out of the media folder with "../" and the other is empty.
        for (String name : new String[]{"../" + PDF, ""}) {
            State.Attachment a = new State.Attachment();
            a.id = "9";
            a.name = name;
            a.content = "x";
            tender.attachments.add(a);
        }
        try {
            MainActivity activity = signedInWithStorage("attach_path");
            RecyclerView list = TenderDetailJobsTest.open(activity, tender.title).findViewById(R.id.recyclerViewAttach);
            for (State.Attachment a : tender.attachments) {
                // Each row is tapped twice, so neither a first nor a repeated tap may start a
                // download.
                Host.tap(row(list, a.name));
                Host.idle(300);
                Host.tap(row(list, a.name));
                Host.idle(300);
                // Nothing was started: no local file was ever named
                assertNull(a.name, room(Host.server().fileUrl(a.name)).getDownload_LocalAddress());
            }
        } finally {
            tender.attachments = seeded;
        }
    }

    /**
     * Signs in with the storage permission granted (the host's part) and no receivers left by
     * screens of earlier tests in this sandbox. On a phone one process keeps FileUtils' media
     * folder from start to end; here each test has its own storage, so this one's is put there.
     */
    static MainActivity signedInWithStorage(String userName) {
        // The sign-in comes before the grant and storage setup, which then apply to the running
        // activity.
        MainActivity activity = Host.launchSignedIn(userName);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        String media = FileUtils.BIDDING_MEDIA_DIRECTORY;
        // The external storage root is the part of the media path before "/Android/data/", so a
        // path like X/Android/data/... gives root X; the media path must contain that segment.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(media.substring(0, media.indexOf("/Android/data/"))));
        NotificationCenter center = NotificationCenter.getInstance();
        // Registering a no-op listener yields the newest id; ids run from 1 up to it, so the loop
        // removes every listener, this one included.
        long last = center.registerNotification(Object.class, notification -> {
        });
        for (long id = 1; id <= last; id++) center.unregisterNotification(id);
        // Lets the removals and the storage change settle before the test taps.
        Host.idle(200);
        return activity;
    }

    /**
     * Holds the server's one thread on a request whose body has not come yet, as a slow network
     * would; closing the socket lets it go on.
     */
    static Socket stallServer() throws Exception {
        // The socket goes to the same host and port as the app's requests.
        URI base = URI.create(Host.server().baseUrl());
        Socket socket = new Socket(base.getHost(), base.getPort());
        OutputStream out = socket.getOutputStream();
        // The request promises a one-byte body but sends none, so the server waits to read it.
        out.write("POST /api/start HTTP/1.1\r\nHost: localhost\r\nContent-Length: 1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        // Gives the server time to take up the request before the test goes on.
        Thread.sleep(300);
        return socket;
    }

    private static View row(RecyclerView list, String name) {
        // Only rows currently laid out are searched, matched on the exact file name text.
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.txtFileName)).getText()))
                return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    private static State.Attachment attachment(String name) {
        // Looks the attachment up in the shared server state, so changes to it show in what the
        // server sends.
        for (State.Attachment a : TenderDetailJobsTest.tender(100022).attachments)
            if (a.name.equals(name)) return a;
        throw new AssertionError(name);
    }

    private static com.aldelor.tenders.database.roomDao.DownloadDao dao() {
        return MyApplication.getInstance().database.downloadDao();
    }

    private static Download room(String url) {
        // Returns null when no download row exists for the URL.
        return dao().get(url);
    }
}
