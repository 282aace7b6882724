/*
 * Turns a list of USER_RANKING entries into one string and back. The writer emits each entry's
 * nine fields joined by '#' and ends each entry with '/'. The reader splits on those same
 * characters and passes fields 0 to 8, in writer order, to the USER_RANKING constructor, so the
 * two methods must change together.
 */
package com.telranix.madaure_5ap.RANKING;

import java.util.LinkedList;

public class RANKING_CONVERTER
{
    public static String CONVERT_RANKING_LIST_TO_STRING(LinkedList<USER_RANKING> users_ranking)
    {
        StringBuilder msg = new StringBuilder();
        // An empty list gives an empty string. Text fields must not contain '#' or '/', or the
        // reader will split them into extra fields or records.
        for(USER_RANKING user_ranking: users_ranking)
        {
            msg.append(user_ranking.getId()).append("#");
            msg.append(user_ranking.getRanking()).append("#");
            msg.append(user_ranking.getProfile_picture()).append("#");
            msg.append(user_ranking.getName()).append("#");
            msg.append(user_ranking.getLast_name()).append("#");
            msg.append(user_ranking.getSchool()).append("#");
            msg.append(user_ranking.getWilaya()).append("#");
            msg.append(user_ranking.getScore()).append("#");
            msg.append(user_ranking.isYou()).append("/");
        }
        return msg.toString();
    }
    public static LinkedList<USER_RANKING> CONVERT_STRING_LIST_TO_RANKING_LIST(String msg)
    {
        LinkedList<USER_RANKING> list = new LinkedList<>();
        // split drops trailing empty strings, so the final '/' adds no empty record. An empty
        // input still yields one empty record, and parsing its first field throws
        // NumberFormatException.
        String[] users_ranking = msg.split("/");
        String[] user_ranking_components;
        for( String user_ranking : users_ranking )
        {
            user_ranking_components = user_ranking.split("#");
            // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
            // last field reads as false.
            list.add(new USER_RANKING(Integer.parseInt(user_ranking_components[0]),
                    Integer.parseInt(user_ranking_components[1]),
                    Integer.parseInt(user_ranking_components[2]),
                    user_ranking_components[3],user_ranking_components[4],
                    user_ranking_components[5],
                    user_ranking_components[6],Float.parseFloat(user_ranking_components[7]),
                    Boolean.parseBoolean(user_ranking_components[8])));
        }
        return list;
    }

}
