/*
 * Static score entry points: each boolean method returns true with no further work, and Get_Score
 * returns a newly constructed Score.
 */
package com.telranix.madaure_5ap.Score;

public class SCORE_MANAGEMENT {
    public static boolean Register_Score(Score score){
        return true;
    }
    public static boolean Register_Score_Locally(){
        return true;
    }
    public static boolean Is_All_synchronized(){
        return true;
    }
    public static Score Get_Score(String user_authentication){
        return new Score();
    }
}
