/*
 * Reads and writes files in the app's private storage by name, either as UTF-8 text or as one
 * Java-serialized object. The text and object methods are static synchronized on the class, so
 * calls from different threads run one at a time. READ_ONE_OBJECT_FROM_FILE takes the same lock
 * through the method it delegates to. Failures are swallowed: text reads give an empty string,
 * object reads give null, and writes print the stack trace and return.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

public class FILE_MANAGEMENT {

    public static synchronized String READ_FROM_FILE(Context context, String fileName) {
        // A null name reads as empty, the same result as a missing file, because openFileInput's
        // FileNotFoundException is an IOException and is caught below.
        if (fileName == null) return "";
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // All bytes are gathered before decoding, so a multibyte character split across two
            // 4096-byte reads still decodes correctly.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static synchronized void WRITE_TO_FILE(String data, Context context, String fileName) {
        // MODE_PRIVATE replaces any earlier contents instead of appending. data must not be null,
        // because its getBytes call is not covered by the IOException catch.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void DELETE_FILE(Context context, String fileName) {
        context.deleteFile(fileName);
    }

    public static synchronized void WRITE_OBJECT_TO_FILE(Object object, Context context, String fileName) {
        try (FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream out = new ObjectOutputStream(file)) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized Object READ_OBJECT_FROM_FILE(Context context, String fileName) {
        if (fileName == null) return null;
        try (FileInputStream file = context.openFileInput(fileName);
             ObjectInputStream in = new ObjectInputStream(file)) {
            // The caller casts the result. A file written as text instead of by
            // WRITE_OBJECT_TO_FILE fails the stream header check and gives null, and so does a
            // class that can no longer be found.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static Object READ_ONE_OBJECT_FROM_FILE(Context context, String fileName) {
        return READ_OBJECT_FROM_FILE(context, fileName);
    }
}
