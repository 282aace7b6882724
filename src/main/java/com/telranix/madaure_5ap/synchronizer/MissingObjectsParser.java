/*
 * Lists every ObjectType the app asks the server for after it learns a user id, and turns such a
 * list into the "get" array of a request. getJsonArray keeps the list order and adds one
 * constructGetMessage object per entry, so a repeated type gives a repeated request.
 */
package com.telranix.madaure_5ap.synchronizer;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissingObjectsParser  {

    /**
     * Returns a new list of all twelve constants on each call, so a caller can change it without
     * affecting others.
     */
    public static ArrayList<ObjectType> getQueries(Context activity) {
        ArrayList<ObjectType> queries = new ArrayList<>();
        queries.add(ObjectType.history);
        queries.add(ObjectType.checkIn);
        queries.add(ObjectType.gainedCoinsMap);
        queries.add(ObjectType.gainedCoins);
        queries.add(ObjectType.challengesCoins);
        queries.add(ObjectType.spentCoins);
        //correct wrong answers
        queries.add(ObjectType.correctedAnswers);
        queries.add(ObjectType.expPoints);
        queries.add(ObjectType.dailyCheckInTask);
        queries.add(ObjectType.precisionTask);
        queries.add(ObjectType.expTask);
        queries.add(ObjectType.solveQuizTask);
        return queries;
    }


    public static JSONArray getJsonArray(ArrayList<ObjectType> queries) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (ObjectType query : queries) {
            JSONObject jsonObjectMsg = MessageUtil.constructGetMessage(query);
            jsonArray.put(jsonObjectMsg);
        }
        return jsonArray;
    }

}
