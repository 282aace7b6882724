/*
 * Holds the seven matter names and a Firestore handle; call starts one collection-group query per
 * matter and counts the returned documents when a query succeeds.
 */
package com.telranix.madaure_5ap.quizes.stats;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class QUIZ_NUMBER_LOADER {

    ArrayList<String> matters;
    FirebaseFirestore db;



    /**
     * Same matter names, in the same order, as QUIZ_CONTENT.
     */
    public QUIZ_NUMBER_LOADER(){
        matters = new ArrayList<>();
        db = FirebaseFirestore.getInstance();

        matters.add("ARABIC");
        matters.add("MATH");
        matters.add("SCIENCE");
        matters.add("HISTORY");
        matters.add("FRENCH");
        matters.add("GEO");
        matters.add("ENGLISH");
    }



    public QUIZ_NUMBER call() throws Exception
    {
       for (String matter : matters)
       {
           // collectionGroup reads every collection with this id across the database; get() is
           // asynchronous, so the listener runs after call has already returned.
           db.collectionGroup(matter).get()
                   .addOnSuccessListener(queryDocumentSnapshots -> {
                       int count = queryDocumentSnapshots.getDocuments().size();
                   });

       }



        return null;
    }

    public void QUIZ_NUMBER_DATA_FETCHED(DocumentSnapshot document_snapshot)
    {


    }
}
