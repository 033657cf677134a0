/*
 * Log tags and a few fixed messages for debug output, grouped by area: calls, chat, media,
 * downloads, sockets, notifications, sync and similar. Most values are short camel-case labels
 * meant to be passed as a log tag. A few are full phrases or carry dotted prefixes, and two are
 * not final.
 */
package com.aldelor.tenders.utility.constants;

public class DebugConstants {
        /**
         * The two call tags share the prefix meu.webrtc.call, so a log filter on that prefix
         * matches both the normal and the BAD tag. The voice/camera change tag shares only
         * meu.webrtc.
         */
        public static final String CALL_TAG = "meu.webrtc.call";
        public static final String AUTHENTICATION_TAG = "authTag";
        /**
         * Unlike most entries this is a full sentence, suited to a log message rather than a tag.
         */
        public static final String ERROR_IN_TIMER = "We have an error in timer";
        public static final String ERROR_IN_PARSE_JSON = "jsonParseError";
        public static final String NULL_POINTER_ERROR = "nullPointerError";
        public static final String BAD_CALL_TAG = "meu.webrtc.call.BAD";
        public static final String FORWARD_TAG = "forwardTag";
        public static final String MY_ACCOUNT = "myAccount";
        /**
         * Kept distinct from MY_ACCOUNT, so account-removal output can be filtered on its own.
         */
        public static final String MY_ACCOUNT1 = "MyAccountRemove";
        public static final String MESSAGE_REPORT = "messageReport";
        public static final String WAIT_TAG = "waitTag";
        public static final String IMAGE_TAG = "imageTag";
        public static final String AUDIO_TAG = "audioTag";
        public static final String RECENT_TAG = "Recent";
        public static final String AUDIO_TRACK = "audioTrack";
        public static final String CAMERA_TAG = "cameraTag";
        public static final String PROXIMITY_TAG = "proximityTag";
        public static final String RECEIVE_CALL_TAG = "receiveCallTag";
        public static final String VOICE_CAMERA_CHANGE_TAG = "meu.webrtc.VioceCameraChange";
        public static final String NEW_USER_TAG = "newUserTag";
        public static final String LOGIN_TAG = "loginTag";
        public static final String START_RECORDING = "StartRecording";
        public static final String PROFILE_TAG = "profileTag";
        public static final String CHAT_ADAPTER_TAG = "chatAdapterTag";
        public static final String CHANGE_IMAGE_LIBRARY_TAG = "changeImageLibraryTag";
        public static final String CHANGE_IMAGE_CAMERA_TAG = "changeImageCameraTag";
        public static final String CHAT_ACTION_BAR_TAG = "chatActionBarTag";
        public static final String PHOTO_TAG = "photoTag";
        public static final String SOCKET_TAG = "socketTag";
        /**
         * Not final, so this tag and GALLERY_VIEW can be reassigned at run time and are not
         * compile-time constants usable in switch labels.
         */
        public static String CHAT_ACTIVITY_TAG = "chatActivity";
        public static final String DATABASE_TAG = "databaseTag";
        public static final String VERSION_TAG = "versionTag";
        public static final String CACHE_TAG = "cacheTag";
        public static final String NOTIFICATION_TAG = "notificationTag";
        public static final String CONTACT_TAG = "contactTag";
        public static final String SHARE_TAG = "shareTag";
        public static final String RECEIVE_MESSAGE_TAG = "receiveMessageTag";
        /**
         * The audio-sending tags use a capitalised form, unlike the camel-case tags around them,
         * so filters must match that case.
         */
        public static final String SEND_AUDIO = "SendAudio";
        public static final String SEND_AUDIO_ADAPTER = "SendAudioAdapter";
        public static final String SEND_FILE_TAG = "SendFileMessageTag";
        public static String GALLERY_VIEW = "galleryView";
        public static final String WORKFLOW_TAG = "workFlowTag";
        public static final String SEND_MESSAAGE_FILE_CLICK = "sendMessageFileClick";
        public static final String TIMER_TAG = "timerTag";
        public static final String SYNC_TAG = "syncTag";
        public static final String EMIT_TAG = "emitTag";
        public static final String SERVER_NOTIFY = "ServerNotifyTag";
        public static final String GCM_TAG = "gcmTag";
        public static final String SERVICE_TAG = "ServiceTag";
        public static final String CONTENT_RESOLVER = "contentResolver";
        public static final String LOAD_WEBVIEW_URL = "loadAgreementWebViewUrl";
        public static final String NETWORK_TAG = "networkTag";
        public static final String PROGRESS_CHANGE = "progressChange";
        /**
         * Snake case, unlike the camel-case tags above; filters matching by exact string must use
         * this form.
         */
        public static final String WIDTH_SIZE = "width_size";
}
