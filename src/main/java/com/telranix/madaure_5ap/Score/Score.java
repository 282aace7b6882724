/*
 * Plain bean holding a date, course, section and quiz numbers, and right and wrong counts. The
 * empty constructor leaves the date null and each number zero until the setters fill them.
 */
package com.telranix.madaure_5ap.Score;

import java.util.Date;

public class Score {
    Date date;
    int course;
    int section;
    int quiz;
    int right;
    int wrong;

    public Score() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getQuiz() {
        return quiz;
    }

    public void setQuiz(int quiz) {
        this.quiz = quiz;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }
}
