/*
 * Holds one quiz question as a Serializable value: its text, answer options, a sound byte array
 * per option, question and answer sounds, a degree string and the correct option index. Images are
 * stored as PNG-encoded byte arrays, because Bitmap itself does not implement Serializable.
 * Setters encode a Bitmap into bytes, and getters decode a new Bitmap on every call. A null image
 * is stored as an empty array and read back as null.
 */
package com.telranix.madaure_5ap.quizes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class QUESTION_HOLDER implements Serializable {
    String id;
    String question;
    ArrayList<String> options;
    ArrayList<byte[]> options_sounds;
    /**
     * Typed as Object, so Java serialization of this holder fails at write time unless whatever is
     * stored here is itself Serializable.
     */
    Object question_sound;
    Object answer_sound;

    public ArrayList<byte[]> getOptions_sounds() {
        return options_sounds;
    }

    public void setOptions_sounds(ArrayList<byte[]> options_sounds) {
        this.options_sounds = options_sounds;
    }

    public Object getAnswer_sound() {
        return answer_sound;
    }

    public void setAnswer_sound(Object answer_sound) {
        this.answer_sound = answer_sound;
    }

    public Object getQuestion_sound() {
        return question_sound;
    }

    public void setQuestion_sound(Object question_sound) {
        this.question_sound = question_sound;
    }

    /**
     * Decodes afresh on each call, so callers showing the image repeatedly pay the decode cost
     * each time; decodeByteArray also returns null if the bytes are not a decodable image.
     */
    public Bitmap getQuestion_img() {
        if (question_img != null && question_img.length > 0) {
            return BitmapFactory.decodeByteArray(question_img, 0, question_img.length);
        } else {
            return null;
        }
    }

    public void setQuestion_img(Bitmap question_img) {
        if (question_img != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            question_img.compress(Bitmap.CompressFormat.PNG, 100, baos);
            this.question_img = baos.toByteArray();
        } else {
            this.question_img = new byte[0];  // Handle null by storing an empty array
        }
    }

    public Bitmap getAnswer_img() {
        if (answer_img != null && answer_img.length > 0) {
            return BitmapFactory.decodeByteArray(answer_img, 0, answer_img.length);
        } else {
            return null;
        }
    }

    public void setAnswer_img(Bitmap answer_img) {
        if (answer_img != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            answer_img.compress(Bitmap.CompressFormat.PNG, 100, baos);
            this.answer_img = baos.toByteArray();
        } else {
            this.answer_img = new byte[0];  // Handle null by storing an empty array
        }
    }

    byte[] question_img;
    byte[] answer_img;
    String degree;
    /**
     * Stays 0 until set, since the constructor leaves it at the int default.
     */
    int correct_answer_index;

    public String getId() {
        return id;
    }

    /**
     * Only the id is set here; every other field stays null or 0 until its setter runs.
     */
    public QUESTION_HOLDER(String id){
        this.id=id;
    }
    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public int getCorrect_answer_index() {
        return correct_answer_index;
    }

    public void setCorrect_answer_index(int correct_answer_index) {
        this.correct_answer_index = correct_answer_index;
    }

}
