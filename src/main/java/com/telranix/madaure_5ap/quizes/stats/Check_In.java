/*
 * Serializable queue of check-in date strings, kept in insertion order.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Queue;

public class Check_In implements Serializable {
    public Queue<String> queue = new LinkedList<>();


}
