/*
 * Holds one row of a ranking list: ids, a profile picture number, names, school, wilaya, a float
 * score and a flag for the viewing user's own row. Within this class the fields are set only by
 * the constructor and read only through getters.
 */
package com.telranix.madaure_5ap.RANKING;

public class USER_RANKING {
    int id;
    int ranking;
    int profile_picture;
    String name;
    String last_name;
    String school;
    String wilaya;
    float score;
    /**
     * True only on the row that belongs to the current user; isYou reads it.
     */
    boolean you;

    public USER_RANKING(int id, int ranking, int profile_picture, String name, String last_name, String school, String wilaya, float score, boolean you) {
        this.id = id;
        this.ranking = ranking;
        this.profile_picture = profile_picture;
        this.name = name;
        this.last_name = last_name;
        this.school = school;
        this.wilaya = wilaya;
        this.score = score;
        this.you = you;
    }

    public int getId() {
        return id;
    }

    public int getRanking() {
        return ranking;
    }

    public int getProfile_picture() {
        return profile_picture;
    }

    public String getName() {
        return name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getSchool() {
        return school;
    }

    public String getWilaya() {
        return wilaya;
    }

    public float getScore() {
        return score;
    }

    public boolean isYou() {
        return you;
    }
}
