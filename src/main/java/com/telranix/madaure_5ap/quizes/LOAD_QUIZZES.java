/*
 * Loads one quiz lesson, chosen by matter, section and lesson, and hands it to an
 * OnQuizDataFetchedListener. run asks QUIZ_VERSION_UTIL for the last fetched version, reads the
 * cached lesson from a local file, and delivers that cached copy when its version is at least as
 * new. Otherwise it reads the lesson document from Firestore, then its QUESTIONS subcollection,
 * and for each question downloads images and sounds over HTTP in futures before assembling
 * QUESTION_HOLDER objects. Failures are reported by delivering null. Some deliveries are posted
 * with runOnUiThread, and others call the listener on whatever thread reaches them.
 */
package com.telranix.madaure_5ap.quizes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.caverock.androidsvg.SVG;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class LOAD_QUIZZES implements Runnable {
    OnQuizDataFetchedListener listener;
    String matter;
    int section;
    int lesson;
    FirebaseFirestore db;
    /**
     * The activity is used for file reads and version lookups, and for posting listener calls to
     * the main thread with runOnUiThread.
     */
    Activity context;

    public LOAD_QUIZZES(String matter, int section, int lesson, OnQuizDataFetchedListener listener, Activity context) {
        this.matter = matter;
        this.section = section;
        this.lesson = lesson;
        this.listener = listener;
        this.context =context;
        db = FirebaseFirestore.getInstance();
        // Enables Firestore's local persistence so that document reads can also be served from its
        // on-device cache.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);

    }

    @Override
    public void run() {
        // The checked IOException is wrapped so that the Runnable contract holds, which means the
        // executor thread sees an unchecked exception.
        try {LOAD_QUIZZES_();}catch (IOException e){e.printStackTrace();throw  new RuntimeException(e);}
    }

    /**
     * All the work runs inside the GET_LAST_QUIZ_VERSION callback, so the local file read and any
     * network fetch start only after the version lookup answers.
     */
    private void LOAD_QUIZZES_() throws IOException {
        // Retrieve the last fetched quiz version
        QUIZ_VERSION_UTIL.GET_LAST_QUIZ_VERSION(context, lastFetchedVersion -> {
            if (lastFetchedVersion == null) {
                // A missing last-fetched version falls back to the current version. If that is
                // also null, only the cached lesson decides the outcome below.
                lastFetchedVersion = QUIZ_VERSION_UTIL.GET_CURRENT_QUIZ_VERSION(context);
            }

            // Retrieve local quiz lesson data
            QUIZ_LESSON localQuizLesson = (QUIZ_LESSON) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, QUIZ_SETTINGS.QUIZ_FILE_PATH(matter, section, lesson));

            // With no version known, the cache is delivered if present. Otherwise the cache wins
            // on an equal or newer version: a remote version of 3 with a cached version of 3
            // delivers the cache, while a remote 4 with a cached 3 goes online.
            if (lastFetchedVersion == null) {
                // No version known, use the local data if available
                if (localQuizLesson == null) {
                    // With no version and no cache, null is delivered directly on the callback's
                    // own thread rather than through runOnUiThread.
                    listener.onDataFetched(null);
                    return;
                } else {
                    context.runOnUiThread(() -> {
                        try {
                            listener.onDataFetched(localQuizLesson);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    return;
                }
            }

            // Compare version numbers
            if (localQuizLesson != null && lastFetchedVersion.version_number <= localQuizLesson.quiz_version.version_number) {
                // Local data is up-to-date
                    context.runOnUiThread(() -> {
                        try {
                            listener.onDataFetched(localQuizLesson);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });

            } else {
                // Fetch data from the database
                loadQuizzesOnline(lastFetchedVersion, localQuizLesson == null ? new QUIZ_LESSON("", "", new QUIZ_HOLDER(), new QUIZ_VERSION("-1", -1, Timestamp.now())) : localQuizLesson);
            }
        });
    }


    /**
     * Reads the lesson document, copies its Title and Objective into quizLesson, then hands over
     * to fetchQuestions. For matter ARABIC, section 2 and lesson 5, the collection is
     * QUIZ/ARABIC/SECTION_2 and the document is LESSON_5. Without a cache, the caller passes a
     * placeholder lesson with an empty title, objective and quiz holder and a version number of
     * -1.
     */
    private  void loadQuizzesOnline(QUIZ_VERSION lastFetchedVersion,QUIZ_LESSON quizLesson){
        String collectionPath = "QUIZ/" + matter + "/SECTION_" + section;
        db.collection(collectionPath)
                .document("/LESSON_" + lesson)
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.exists()) {
                        documentSnapshot.getData();
                        quizLesson.title = documentSnapshot.getString("Title");
                        quizLesson.objective=documentSnapshot.getString("Objective");
                        // The passed lesson is changed in place before its questions load, so a
                        // later question failure still leaves the new title, objective and version
                        // on this object.
                        quizLesson.quiz_version = lastFetchedVersion;

                        // Questions are fetched only on API 28 and above; below that, the load is
                        // reported as failed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            fetchQuestions(collectionPath, quizLesson);
                        } else {
                            handleFetchFailure();
                        }
                    } else {
                        // Notify failure if document doesn't exist
                        try {
                            // A missing lesson document is reported as null, the same way as a
                            // failed read.
                            listener.onDataFetched(null);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    e.printStackTrace();
                    handleFetchFailure();
                });
    }

    /**
     * Loads the QUESTIONS subcollection (for example QUIZ/ARABIC/SECTION_2/LESSON_5/QUESTIONS),
     * starts one future per valid question, and delivers the lesson once all of those futures have
     * completed.
     */
    private void fetchQuestions(String collectionPath,QUIZ_LESSON quizLesson) {
        db.collection(collectionPath + "/LESSON_" + lesson + "/QUESTIONS")
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // When there are no valid questions this list stays empty, allOf completes at
                    // once, and the lesson is delivered with an empty question list.
                    List<CompletableFuture<QUESTION_HOLDER>> questionFutures = new ArrayList<>();

                    for (QueryDocumentSnapshot documentQuestion : queryDocumentSnapshots) {
                        String questionText = documentQuestion.getString("question");
                        // Documents whose question text is missing or is exactly DELETED are left
                        // out, so the delivered list can be shorter than the snapshot.
                        if (questionText == null || questionText.equals("DELETED")) {
                            continue; // Skip invalid or deleted questions
                        }
                        try {
                            questionFutures.add(processQuestionDocument(documentQuestion));
                        } catch (RuntimeException e) {
                            // A question that throws while its future is being set up ends the
                            // loop and reports failure at once. Futures already started for
                            // earlier questions keep running, but their results are never
                            // collected.
                            handleFetchFailure();
                            return;
                        }
                    }

                    // Wait for all questions, then fill the lesson and notify the listener
                    CompletableFuture.allOf(questionFutures.toArray(new CompletableFuture[0]))
                            .thenRun(() -> {
                                // Results follow the snapshot order. If any question future fails,
                                // allOf fails, this block is skipped and the load is reported as
                                // failed below.
                                List<QUESTION_HOLDER> results = questionFutures.stream()
                                        .map(CompletableFuture::join)
                                        .collect(Collectors.toList());

                                // Clearing first makes the fetched questions replace any cached
                                // ones instead of being appended to them.
                                quizLesson.quiz_holder.question_holders.clear();
                                quizLesson.quiz_holder.question_holders.addAll(results);
                                context.runOnUiThread(() -> {
                                    try {
                                        listener.onDataFetched(quizLesson);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                });

                                    }

                            ).exceptionally(e -> {
                                // The stage that reaches this point may run on a pool thread, so
                                // the failure is posted to the main thread.
                                context.runOnUiThread(this::handleFetchFailure);
                                return null;
                            });
                })
                .addOnFailureListener(e -> {
                    e.printStackTrace();
                    handleFetchFailure();
                });
    }

    /**
     * Builds one QUESTION_HOLDER from a question document. Two downloads run in parallel on the
     * common ForkJoin pool: one fetches the question and answer images and sounds, and the other
     * fetches the option sounds. The returned future completes once both downloads finish and the
     * remaining fields are set.
     */
    private CompletableFuture<QUESTION_HOLDER> processQuestionDocument(QueryDocumentSnapshot documentQuestion) {
        CompletableFuture<QUESTION_HOLDER> future = ApiCompat.newFuture();

        // "question" is non-null here because of the caller's filter. A missing "degree" throws
        // here, and the caller reports the load as failed.
        String questionText = documentQuestion.get("question").toString();

        // Initialize QUESTION_HOLDER with basic question info
        QUESTION_HOLDER qh = new QUESTION_HOLDER(documentQuestion.getId());

        // Extract degree
        String degree = documentQuestion.get("degree").toString();
        qh.setDegree(degree);

        // Extract media URLs
        String questionImgUrl = (String) documentQuestion.get("question_img");
        // A missing media field gives a null URL. The loader then fails to build a URL, catches
        // the error and returns null, so the matching holder field is set to null.
        String answerImgUrl = (String) documentQuestion.get("answer_img");
        String questionVoiceUrl = (String) documentQuestion.get("question_voice");
        String answerVoiceUrl = (String) documentQuestion.get("answer_voice");

        // Fetch images and sounds asynchronously
        CompletableFuture<QUIZ_FIGURES> imagesFuture = CompletableFuture.supplyAsync(
                () -> new GET_QUESTION_FIGURES(questionImgUrl, answerImgUrl, questionVoiceUrl, answerVoiceUrl).call()
        );

        // Extract options sounds
        List<String> optionsVoiceUrls = (List<String>) documentQuestion.get("options_voice");
        // A missing options_voice field becomes an empty list, which gives an empty list of option
        // sounds.
        if (optionsVoiceUrls == null) {
            optionsVoiceUrls = new ArrayList<>();
        }

        // A separate final copy is needed for the lambda because optionsVoiceUrls is reassigned
        // above.
        List<String> finalOptionsVoiceUrls = optionsVoiceUrls;
        CompletableFuture<ArrayList<byte[]>> optionsSoundsFuture = CompletableFuture.supplyAsync(
                () -> new GET_OPTIONS_SOUNDS(new ArrayList<>(finalOptionsVoiceUrls)).call()
        );

        // Combine asynchronous fetch operations
        CompletableFuture.allOf(imagesFuture, optionsSoundsFuture)
                .thenRun(() -> {
                    // The loaders catch their own errors, so both futures complete normally and
                    // this block runs. A missing options field or a bad correct_answer_index
                    // throws here and fails this question's future. For example, a stored integer
                    // 2 becomes index 2 through toString and parseInt, while a stored 2.0 prints
                    // as "2.0" and makes parseInt throw.
                    try {
                        QUIZ_FIGURES figures = imagesFuture.get();
                        ArrayList<byte[]> optionsSounds = optionsSoundsFuture.get();

                        // Populate QUESTION_HOLDER
                        qh.setQuestion_img(figures.question_img);
                        qh.setAnswer_img(figures.answer_img);
                        qh.setQuestion_sound(figures.question_sound);
                        qh.setAnswer_sound(figures.answer_sound);
                        qh.setOptions(new ArrayList<>((List<String>) documentQuestion.get("options")));
                        qh.setOptions_sounds(optionsSounds);

                        // Set other properties
                        qh.setCorrect_answer_index(Integer.parseInt(documentQuestion.get("correct_answer_index").toString()));
                        qh.setQuestion(questionText);

                        // Complete the future
                        future.complete(qh);
                    } catch (Exception e) {
                        future.completeExceptionally(e);
                    }
                });

        return future;
    }

    /**
     * Reports failure by delivering null on the calling thread and rethrows a checked IOException
     * as an unchecked one.
     */
    private void handleFetchFailure() {
        // Notify the listener of failure by passing null data
        try {
            listener.onDataFetched(null);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Downloads the question and answer images and then the question and answer sounds, one after
     * another. Any download that fails is null in the result and does not affect the others.
     */
    class GET_QUESTION_FIGURES implements Callable<QUIZ_FIGURES> {
        private final String questionImgPath;
        private final String answerImgPath;
        private final String questionSoundUrl;
        private final String answerVoiceUrl;

        public GET_QUESTION_FIGURES(String questionImgPath, String answerImgPath, String questionSoundUrl, String answerVoiceUrl){
            this.questionImgPath = questionImgPath;
            this.answerImgPath = answerImgPath;
            this.questionSoundUrl = questionSoundUrl;
            this.answerVoiceUrl = answerVoiceUrl;
        }

        @Override
        public QUIZ_FIGURES call(){
            QUIZ_FIGURES quiz_figures = new QUIZ_FIGURES();
            quiz_figures.question_img = loadBitmapFromUrl(questionImgPath);
            quiz_figures.answer_img = loadBitmapFromUrl(answerImgPath);
            quiz_figures.question_sound = loadBytesFromUrl(questionSoundUrl );
            quiz_figures.answer_sound = loadBytesFromUrl(answerVoiceUrl );
            return quiz_figures;
        }

        /**
         * The response content type picks the decoder: a type containing png goes to
         * BitmapFactory, a type containing svg is rendered by AndroidSVG into a Picture, and any
         * other type, such as jpeg, returns null. Any exception, including one from a null URL or
         * a missing content type, also returns null.
         */
        private Bitmap loadBitmapFromUrl(String imageUrl) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                URL url = new URL(imageUrl);
                connection = (HttpURLConnection) url.openConnection();

                        connection.setDoInput(true);
                        connection.connect();
                        String contentType = connection.getContentType();
                        if (contentType.contains("png")) {
                            input = connection.getInputStream();
                            return BitmapFactory.decodeStream(input);
                        } else if (contentType.contains("svg")) {
                            input = connection.getInputStream();
                            SVG svg = SVG.getFromInputStream(input);
                            // Bitmap.createBitmap(Picture) exists from API level 28, which is the
                            // same level the caller checks before fetching questions.
                            return Bitmap.createBitmap(svg.renderToPicture());
                        } else {
                            return null;
                        }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // This cleanup closes the stream and disconnects on every exit, including the
                // early null returns.
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {}
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Reads the whole response body into memory in 4096-byte chunks. An HTTP error status
         * makes getInputStream throw, so the method returns null.
         */
        private byte[] loadBytesFromUrl(String mediaUrl) {
            HttpURLConnection connection = null;
            InputStream input = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                URL url = new URL(mediaUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {}
                try {
                    if (byteArrayOutputStream != null) byteArrayOutputStream.close();
                } catch (Exception ignored) {}
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * A failed download leaves null in its place, so each sound keeps its option's index.
     */
    class GET_OPTIONS_SOUNDS implements Callable<ArrayList<byte[]>> {
        private final ArrayList<String> urls;

        public GET_OPTIONS_SOUNDS(ArrayList<String> urls) {
            // A null list is treated as empty, which gives an empty result.
            this.urls = (urls != null) ? urls : new ArrayList<>();
        }

        @Override
        public ArrayList<byte[]> call() {
            ArrayList<byte[]> result = new ArrayList<>();
            // Downloads run one after another, so result index i always matches URL index i.
            for (String url : urls) {
                byte[] soundData = loadBytesFromUrl(url);
                result.add(soundData);
            }
            return result;
        }

        /**
         * Works the same way as GET_QUESTION_FIGURES.loadBytesFromUrl: it reads the full body into
         * memory and returns null on any exception.
         */
        private byte[] loadBytesFromUrl(String mediaUrl) {
            HttpURLConnection connection = null;
            InputStream input = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                URL url = new URL(mediaUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {}
                try {
                    if (byteArrayOutputStream != null) byteArrayOutputStream.close();
                } catch (Exception ignored) {}
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Plain holder for the four downloads of one question; a field is null when its download
     * failed.
     */
    class QUIZ_FIGURES {
        Bitmap question_img;
        Bitmap answer_img;
        byte[] question_sound;
        byte[] answer_sound;
    }

}
