/*
 * Keeps the assistant's local store in step with the server for four kinds of data: project
 * config, language metadata, screen interactions and per-language audio. Each check method reads
 * the stored version from LocalDataStore and passes it to the matching download method, or passes
 * null when no version is stored. The download method fetches through DataDownloader, saves the
 * results and their version locally, and reports to the listeners. Audio has two stages: the
 * metadata is fetched first, then DataDownloader fetches a zip and hands it back through
 * onAudioDownloadSuccess. That callback unpacks the zip and then saves the version held in the
 * static languageVersions map. An online project config fetch is skipped while another is
 * outstanding, and in offline mode only stored data is read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.internal.apimodels.Analytics;
import com.misaria.sdk.internal.apimodels.AudioDataResponse;
import com.misaria.sdk.internal.apimodels.LanguageMetaResponse;
import com.misaria.sdk.internal.apimodels.ProjectConfigResponse;
import com.misaria.sdk.internal.apimodels.ScreenInteractionResponse;
import com.misaria.sdk.internal.commons.CommonUtils;
import com.misaria.sdk.internal.commons.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * DataDownloader receives this instance as its AssistantSyncCallback, so the outcome of an audio
 * zip download comes back through onAudioDownloadSuccess or onAudioDownloadFailed rather than
 * through the observers below.
 */
public final class AssistantSyncManager implements AssistantSyncCallback {

    public static final String TAG = "jr5";
    /**
     * Static, so it is shared by every instance. It maps a language to the version from that
     * language's last audio metadata response, and it bridges downloadAudioData and
     * unzipAudioFiles so the version is saved only once the files are in place.
     */
    public static HashMap<String, Float> languageVersions;
    public LanguageUpdateListener languageListener;
    /**
     * Set before an online project config fetch starts and cleared in that fetch's onComplete or
     * onError, so overlapping online syncs produce one request.
     */
    public boolean projectConfigInProgress = false;
    public AssistantStateListener errorHandler;
    public ConfigUpdateListener configListener;
    public LocalDataStore localDataStore;
    public DataDownloader dataDownloader;
    public SpeechEventListener statusReporter;
    public Context context;
    public AnalyticsClient apiConfig;

    public AssistantSyncManager(Context context,
                                AnalyticsClient apiConfig,
                                AssistantStateListener errorHandler,
                                SpeechEventListener status,
                                ConfigUpdateListener configListener,
                                ConfigListener dataListener,
                                LanguageUpdateListener langListener) {
        this.context = context;
        this.errorHandler = errorHandler;
        this.statusReporter = status;
        this.configListener = configListener;
        this.languageListener = langListener;
        // The downloader is built before localDataStore, but none of its calls below run until a
        // public method is invoked.
        this.dataDownloader = new DataDownloader(context, apiConfig, this, dataListener);
        this.localDataStore = new LocalDataStore(context);

        // Created only when absent, so a new instance keeps the versions that earlier instances
        // recorded.
        if (languageVersions == null)
            languageVersions = new HashMap<>();
        this.apiConfig = apiConfig;

    }

    /**
     * Returns the shared map itself, not a copy, so the put in downloadAudioData is seen by
     * unzipAudioFiles.
     */
    public static HashMap getLanguageVersions() {
        return languageVersions;
    }

    /**
     * These four static helpers just forward to the instance method, letting the anonymous
     * observers below call through AssistantSyncManager.this.
     */
    public static void refreshProjectConfig(AssistantSyncManager manager, Float p) {
        manager.syncProjectConfig(p);
    }

    public static void refreshScreenInteractions(AssistantSyncManager manager, Float p) {
        manager.downloadScreenInteractions(p);
    }

    public static void refreshLanguageMeta(AssistantSyncManager manager, Float p) {
        manager.downloadLanguageMeta(p);
    }

    public static void startAudioDownload(AssistantSyncManager manager, String lang, Float p) {
        manager.downloadAudioData(lang, p);
    }

    @Override
    public void onAudioDownloadFailed(Exception ex) {
        AssistantUtils.log('e', TAG, "Error downloading audio data");
        statusReporter.onConnectivityChanged(404);
        ex.printStackTrace();
    }

    @Override
    public void onAudioDownloadSuccess(String assistantPath, String zipFile, String lang) {
        AssistantUtils.log('d', TAG, "download success for audio data language:" + lang);
        statusReporter.onDownloadComplete(DownloadStatus.AUDIO_FILES_ZIP_DOWNLOADED, lang);
        unzipAudioFiles(assistantPath, zipFile, lang);
    }

    /**
     * A null or empty language skips the save silently. The version may be null when
     * languageVersions has no entry for the language, and that null is passed through to
     * saveVersion.
     */
    public void saveLanguageVersion(String lang, Float version) {
        if (!TextUtils.isEmpty(lang)) {
            String key = KeyFormatter.languageKey(lang);
            AssistantUtils.log('d', MisariaAssistant.TAG,
                    "language data version saved to local db for Language:" + lang + " Version: " + version);
            localDataStore.saveVersion(key, version);
        }
    }

    /**
     * Returns true once every entry has been read and the version saved. It returns false on any
     * IOException, after reporting to the status listener and analytics. Before extracting, it
     * removes the folder's existing files except one named exactly audio.zip.
     */
    public boolean unzipAudioFiles(String assistantPath,
                                   String zipFile, String lang) {

        /*
         * Delete old audio files, keeping the downloaded zip
         */
        AssistantUtils.log('d', TAG, "Deleting old audio files: Started ");
        // Any exception while clearing the folder, for example iterating a null listing, is logged
        // and ignored so that extraction still runs.
        try {
            File assistantFolder = new File(assistantPath);
            if (assistantFolder.isDirectory()) {
                for (File f : assistantFolder.listFiles()) {
                    if (!f.getName().equals("audio.zip"))
                        f.delete();
                }
                AssistantUtils.log('d', TAG, "Deleting old audio files: Completed ");
            }

        } catch (Exception e) {
            //Dummy catch block just to avoid breaking
            AssistantUtils.log('d', TAG, "Sub-directory does not exist! Delete ignored");
        }

        /*
         * unzip project audio files
         */
        AssistantUtils.log('d', TAG, "Unzipping new audio files: Started ");
        // Entry names are appended directly to this prefix, so the trailing slash is required for
        // them to land inside the folder.
        String filePath = assistantPath + "/";
        try (FileInputStream fis = new FileInputStream(filePath + zipFile);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {

            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {

                // If the folder is /files/a/en, an entry named x.mp3 resolves to /files/a/en/x.mp3
                // and passes the check below. An entry named ../x.mp3 resolves to /files/a/x.mp3
                // and is skipped. The appended separator stops a sibling such as /files/a/en2 from
                // passing the prefix test.
                String filename = ze.getName();
                // Skip entries that would be written outside the target folder
                if (!new File(filePath + filename).getCanonicalPath()
                        .startsWith(new File(filePath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    // mkdirs also creates any missing parent levels for nested directory entries.
                    File fmd = new File(filePath + filename);
                    fmd.mkdirs();
                    continue;
                }

                // The parent is created here because an archive may list a file before its
                // directory entry, or have no directory entries at all.
                new File(filePath + filename).getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(filePath + filename)) {

                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so each loop copies exactly one entry.
                    while ((count = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                }

                zis.closeEntry();
                /*
                 * delete the zip file once an entry has been extracted
                 */
                new File(filePath + zipFile).delete();
            }

            zis.close();

            // Reached only when the whole archive was read without an IOException, so the version
            // is never saved for a partial extraction.
            statusReporter.onDownloadComplete(DownloadStatus.COMPLETED, lang);
            // The version comes from the map filled in downloadAudioData's onNext. If there is no
            // entry for the language, null is saved.
            saveLanguageVersion(lang, languageVersions.get(lang));

            AssistantUtils.log('d', TAG, "Unzipping new audio files: Completed");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            statusReporter.onConnectivityChanged(500);
            Analytics.addAssistantAudioDownloadFailed(apiConfig, lang);
            return false;
        }
    }

    /**
     * p is the locally stored version, or null, and is passed to the fetch. A null or empty
     * language returns before onDownloadStart, so no status is reported at all.
     */
    public final void downloadAudioData(final String language, Float p) {
        if (TextUtils.isEmpty(language))
            return;
        AssistantUtils.log('i', TAG, "Audio data download started");
        statusReporter.onDownloadStart();

        String folderName = AssistantUtils
                .getAssistantDirectory(context.getFilesDir().getAbsolutePath()) + "/" + language;
        File f = new File(folderName);

        // mkdir creates only the last path level, so this relies on the assistant directory
        // already existing.
        if (!f.exists())
            f.mkdir();

        dataDownloader.fetchAudioData(language, p)
                .subscribe(new Observer<AudioDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AudioDataResponse response) {

                        AssistantUtils.log('i', TAG, "Audio data download completed");

                        // A null or empty data list ends the download as COMPLETED without storing
                        // audio details or saving a version.
                        if (CommonUtils.checkNullorEmpty(response.getData())) {
                            statusReporter.onDownloadComplete(DownloadStatus.COMPLETED, language);
                            return;
                        }

                        List<AudioDetail> aData = new ArrayList<>();

                        for (AudioDataResponse.Datum item : response.getData())
                            aData.add(response.getAudioDetailInstance(item));

                        // Guards against a cleared store by rebuilding it before the save.
                        if (localDataStore == null)
                            localDataStore = new LocalDataStore(context);

                        localDataStore.saveAudioDetails(aData, language);
                        // Recorded before the zip download so that unzipAudioFiles can save this
                        // version once extraction succeeds.
                        getLanguageVersions().put(language, response.getVersion());

                        // With a zip URL, the version is saved later by unzipAudioFiles after
                        // extraction. Without one, the metadata alone is the complete update, so
                        // the version is saved here.
                        if (response.getAudioZipUrl() != null) {
                            statusReporter.onDownloadComplete(DownloadStatus.METADATA_DOWNLOADED, language);
                            dataDownloader.downloadAudioZip(response.getAudioZipUrl(), language);
                        } else {
                            saveLanguageVersion(language, response.getVersion());
                            statusReporter.onDownloadComplete(DownloadStatus.COMPLETED, language);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Analytics.addAssistantAudioDownloadFailed(apiConfig, language);
                        AssistantUtils.log('e', TAG, "Error downloading data for lumora assistant");
                        errorHandler.onConfigError();
                        statusReporter.onConnectivityChanged(401);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Maybe<List<LocalVersionEntry>> getLocalVersions() {
        return localDataStore.getVersionEntries();
    }

    /**
     * No observeOn is applied, so onVoicesReceived runs on the thread where the Maybe emits rather
     * than the main thread. An empty Maybe reaches onComplete, which does nothing, so the listener
     * is not called.
     */
    public void syncLocalLanguageData() {
        localDataStore.getLanguageDataVersions().subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<List<LocalVersionEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<LocalVersionEntry> data) {
                        if (data != null)
                            languageListener.onVoicesReceived(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error in getting local data version");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The response has three outcomes. Null data falls back to checking whether language metadata
     * is already stored locally. An empty list reports unavailable and saves nothing. A non-empty
     * list is saved along with its version.
     */
    public final void downloadLanguageMeta(Float p) {
        dataDownloader.fetchLanguageMeta(p)
                .subscribe(new Observer<LanguageMetaResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LanguageMetaResponse response) {

                        if (response.getData() == null) {
                            localDataStore.getLanguageMetaCount().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MaybeObserver<Integer>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(Integer i) {
                                            // A stored count above zero means earlier metadata is
                                            // still usable, so it is reported as received with
                                            // null payloads. If the count Maybe completes empty,
                                            // neither listener method is called.
                                            if (i > 0)
                                                configListener.onConfigReceived(ConfigType.LANGUAGE_META, null, null);
                                            else
                                                configListener.onLanguageMetaUnavailable();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            configListener.onLanguageMetaUnavailable();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            return;
                        }

                        if (response.getData().size() > 0) {

                            List<LanguageInfo> lData = new ArrayList<>();
                            for (LanguageMetaResponse.Datum item : response.getData())
                                lData.add(response.getLanguageMetaInstance(item));

                            localDataStore.saveLanguageMeta(lData);

                            AssistantUtils.log('d', TAG,
                                    "Language-meta data saved to local db with Version: " + response.getVersion());
                            // This key must match the one read in checkLanguageMetaVersion, or
                            // every check would fetch with a null version.
                            localDataStore.saveVersion("language_meta", response.getVersion());
                            configListener.onConfigReceived(ConfigType.LANGUAGE_META, null, null);
                        } else {
                            configListener.onLanguageMetaUnavailable();
                            AssistantUtils.log('e', TAG, "Error while getting language meta data, no languages received.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error getting language meta data");
                        errorHandler.onConfigError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public Maybe<List<LanguageInfo>> getLocalLanguageMeta() {
        return localDataStore.getLanguageMeta();
    }

    public Maybe<String> getLocalProjectConfig() {
        return localDataStore.getProjectConfig();
    }

    public final void syncProjectConfig(Float version) {

        // Called on every invocation, including an online call that is then dropped because a
        // fetch is already in progress.
        configListener.onProjectConfigSyncStarted();

        // In OFFLINE mode nothing is fetched. The stored schema version and config are read and
        // reported together. A failure on either read is only logged, and onConfigReceived is not
        // called.
        if (MisariaAssistant.getNetworkMode() == MisariaAssistant.NetworkMode.OFFLINE) {
            // If no schema version is stored, the Maybe completes empty and nothing is reported,
            // the same as on a failed read.
            localDataStore.getProjectConfigSchemaVersion().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MaybeObserver<Float>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(final Float a) {
                            // The config is read only after the schema version arrives, so both
                            // are passed together to onConfigReceived.
                            getLocalProjectConfig().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MaybeObserver<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(String s) {

                                            AssistantUtils.log('i', TAG, "get local assistant config success");
                                            configListener.onConfigReceived(ConfigType.PROJECT_CONFIG, a, s);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            AssistantUtils.log('e', TAG, "Error getting local assistant config");
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            AssistantUtils.log('e', TAG, "Error getting local assistant config version");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Online, a call made while a fetch is outstanding is dropped. The flag is cleared in
            // onComplete or onError.
            if (!projectConfigInProgress) {
                // The flag is set before subscribing, so a call that arrives while the fetch runs
                // sees it and is dropped.
                projectConfigInProgress = true;

                dataDownloader.fetchProjectConfig(version)
                        .subscribe(new Observer<ProjectConfigResponse>() {
                            @Override
                            public void onComplete() {
                                // Clears the flag so the next sync can fetch. It also creates the
                                // assistant directory, the parent that downloadAudioData's
                                // single-level mkdir needs.
                                projectConfigInProgress = false;
                                errorHandler.onConfigSyncCompleted();

                                if (context != null) {
                                    String assistantPath = AssistantUtils
                                            .getAssistantDirectory(context.getFilesDir().getAbsolutePath());
                                    File f = new File(assistantPath);
                                    if (!f.exists())
                                        f.mkdir();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                errorHandler.onConfigDownloadStart();
                            }

                            @Override
                            public void onNext(final ProjectConfigResponse response) {
                                // With data, the config is saved, then read back from the store,
                                // and that stored string is what gets reported. Without data, the
                                // previously stored config and schema version are reported
                                // instead.
                                if (response.getData() != null) {
                                    localDataStore.saveProjectConfig(response.getProjectConfig(response.getData()))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new MaybeObserver<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onSuccess(Long i) {
                                                    AssistantUtils.log('i', TAG, "saving project config schema to local db");
                                                    // The schema version comes from the response, while
                                                    // the config string comes from the store after the
                                                    // save.
                                                    final float version = response.getData().getAssistantConfigSchemaVersion();

                                                    getLocalProjectConfig().subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new MaybeObserver<String>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onSuccess(String s) {


                                                                    configListener.onConfigReceived(ConfigType.PROJECT_CONFIG, version, s);

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    AssistantUtils.log('e', TAG, "Error getting local assistant config");
                                                                }

                                                                @Override
                                                                public void onComplete() {

                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    AssistantUtils.log('e', TAG, "Error saving local assistant config to db");
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });

                                    AssistantUtils.log('d', TAG,
                                            "Assistant Config data saved to local db with Version: " + response.getVersion());
                                    // This runs straight away and does not wait for the
                                    // asynchronous config save. The version is stored even if that
                                    // save later fails, which is only logged. The key matches the
                                    // one read in syncProjectConfigVersion.
                                    localDataStore.saveVersion("project_meta", response.getVersion());
                                } else {
                                    // Same read-then-report chain as the offline path: schema
                                    // version first, then the stored config.
                                    localDataStore.getProjectConfigSchemaVersion().subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new MaybeObserver<Float>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onSuccess(final Float f) {
                                                    AssistantUtils.log('i', TAG, "Getting project config schema from local db");
                                                    getLocalProjectConfig().subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new MaybeObserver<String>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onSuccess(String s) {
                                                                    configListener.onConfigReceived(ConfigType.PROJECT_CONFIG, f, s);
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    AssistantUtils.log('e', TAG, "Error getting local assistant config");
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                    AssistantUtils.log('i', TAG, "complete get projectconfig from local:");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    AssistantUtils.log('e', TAG, "Error getting local assistant config data version");
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clearing the flag here lets a later call retry after a failure.
                                // Analytics records the failure only when MisariaAssistant reports
                                // the config as ready.
                                projectConfigInProgress = false;
                                if (MisariaAssistant.isConfigReady()) {
                                    Analytics.addAssistantConfigFailed(apiConfig);
                                }
                                errorHandler.onConfigError();
                                AssistantUtils.log('e', TAG, "Error getting local assistant config");

                            }
                        });
            }
        }
    }

    /**
     * Null data reports SCREEN_INTERACTIONS as received without saving anything. A non-null list,
     * even an empty one, is saved together with its version under the key read by
     * checkScreenInteractionVersion.
     */
    public final void downloadScreenInteractions(Float version) {
        dataDownloader.fetchScreenInteractions(version)
                .subscribe(new Observer<ScreenInteractionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScreenInteractionResponse response) {

                        if (response.getData() == null) {
                            configListener
                                    .onConfigReceived(ConfigType.SCREEN_INTERACTIONS, null, null);
                            return;
                        }

                        List<ScreenInteractionEntry> sData = new ArrayList<>();
                        for (ScreenInteractionResponse.Datum item : response.getData())
                            sData.add(response.getScreenInteractionInstance(item));

                        localDataStore.saveScreenInteractions(sData);

                        AssistantUtils.log('d', TAG,
                                "SI data saved to local db with  Version: " + response.getVersion());
                        localDataStore.saveVersion("screen_interaction", response.getVersion());
                        configListener.onConfigReceived(ConfigType.SCREEN_INTERACTIONS, null, null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error downloading data for screen interaction");
                        errorHandler.onConfigError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Maybe<List<InteractionData.LocalAudioEntry>> getAudioDetails(String p1, String p2, String lang) {
        return localDataStore.getAudioDetails(p1, p2, lang);
    }

    public Maybe<Integer> getLocalDataCount(String lang) {
        return localDataStore.getAudioCount(lang);
    }

    /**
     * The stored version for the language decides the path. When one is found, speech is enabled
     * and an update is fetched if connected. When none is stored, speech is disabled until the
     * audio is fetched with a null version. A read error is only logged.
     */
    public void updateAudioLanguage(final String language) {
        String key = KeyFormatter
                .languageKey(language);
        localDataStore.getVersion(key)
                .subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Float p) {

                        MisariaAssistant.speechEnabled = true;

                        // A nonzero connectivity status counts as connected. When offline, or when
                        // the language is empty, the existing local audio is treated as current
                        // and COMPLETED is reported.
                        if (NetworkUtil.getConnectivityStatus(context) != 0 && !TextUtils.isEmpty(language)) {
                            startAudioDownload(AssistantSyncManager.this, language, p);
                        } else
                            statusReporter.onDownloadComplete(DownloadStatus.COMPLETED, language);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error getting local data for language");
                    }

                    @Override
                    public void onComplete() {
                        // With no stored version, offline mode still starts a download and sets
                        // the speak language. Online, the speak language is cleared only when
                        // there is no connectivity.
                        MisariaAssistant.speechEnabled = false;
                        if (MisariaAssistant.getNetworkMode() == MisariaAssistant.NetworkMode.OFFLINE) {
                            startAudioDownload(AssistantSyncManager.this, language, null);
                            MisariaAssistant.setSpeakLanguage(language);
                        } else if (NetworkUtil.getConnectivityStatus(context) != 0) {
                            startAudioDownload(AssistantSyncManager.this, language, null);
                        } else
                            MisariaAssistant.setSpeakLanguage(null);
                    }
                });
    }

    /**
     * Fetches language metadata using the stored version, or null when none is stored. A read
     * error is only logged, and no fetch is made.
     */
    public void checkLanguageMetaVersion() {
        localDataStore.getVersion("language_meta")
                .subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Float version) {
                        refreshLanguageMeta(AssistantSyncManager.this, version);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error getting local assistant config version for language");
                    }

                    @Override
                    public void onComplete() {
                        refreshLanguageMeta(AssistantSyncManager.this, null);
                    }
                });
    }

    /**
     * Same pattern for project config under the project_meta key. A stored version is passed to
     * syncProjectConfig, and an empty store passes null.
     */
    public void syncProjectConfigVersion(Context context) {

        AssistantUtils.log('i', "Assistant", "Project config sync started");
        localDataStore.getVersion("project_meta")
                .subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Float p) {
                        refreshProjectConfig(AssistantSyncManager.this, p);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssistantUtils.log('e', TAG, "Error retrieving version for local data");

                    }

                    @Override
                    public void onComplete() {
                        refreshProjectConfig(AssistantSyncManager.this, null);

                    }
                });
    }

    /**
     * Same pattern for screen interactions: the stored version is passed to the fetch, or null
     * when absent, and a read error stops the refresh.
     */
    public void checkScreenInteractionVersion() {
        localDataStore.getVersion("screen_interaction")
                .subscribeOn(Schedulers.io())
                .subscribe(new MaybeObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Float version) {
                        refreshScreenInteractions(AssistantSyncManager.this, version);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AssistantUtils.log('e', TAG, "Error getting data from local db for screen interaction");
                    }

                    @Override
                    public void onComplete() {
                        refreshScreenInteractions(AssistantSyncManager.this, null);
                    }
                });
    }

    /**
     * Passed to ConfigListener.onConfigReceived to say which data set the notification concerns.
     */
    public enum ConfigType {
        PROJECT_CONFIG, LANGUAGE_META, SCREEN_INTERACTIONS
    }

    /**
     * For audio with a zip, the statuses arrive in this order: METADATA_DOWNLOADED, then
     * AUDIO_FILES_ZIP_DOWNLOADED, then COMPLETED. When there is nothing to unpack, only COMPLETED
     * is sent.
     */
    public enum DownloadStatus {
        METADATA_DOWNLOADED,
        AUDIO_FILES_ZIP_DOWNLOADED,
        COMPLETED
    }
}
