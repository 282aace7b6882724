/*
 * Serializable base task holding a name, a description, coin and experience prizes, and two flags,
 * finished and collected. The fields are package-private, so SOLVE_QUIZZES_TASK reads and sets
 * them directly.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;

public class TASK implements Serializable {

    //--------------------------------------------------------------//

    String name;
    String description;
    int coins_prize;
    int exp_prize;
    /**
     * Set to true by SOLVE_QUIZZES_TASK.is_finished once the requirement is met.
     */
    boolean finished;
    /**
     * A separate flag from finished; it changes only through setCollected.
     */
    boolean collected;

    //--------------------------------------------------------------//

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getExp_prize() {
        return exp_prize;
    }

    public void setExp_prize(int exp_prize) {
        this.exp_prize = exp_prize;
    }

    //--------------------------------------------------------------//

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCoins_prize() {
        return coins_prize;
    }

    public void setCoins_prize(int coins_prize) {
        this.coins_prize = coins_prize;
    }

    /**
     * Reads and writes the same exp_prize field as getExp_prize and setExp_prize.
     */
    public int getExp() {
        return exp_prize;
    }

    public void setExp(int exp) {
        this.exp_prize = exp;
    }

    /**
     * Leaves name and description null, the prizes at 0 and both flags false, by Java defaults.
     */
    public TASK() {}

    /**
     * Every task made this way starts neither finished nor collected.
     */
    public TASK(String name, String description, int coins_prize, int exp_prize) {
        this.name = name;
        this.description = description;
        this.coins_prize = coins_prize;
        this.exp_prize = exp_prize;
        this.finished = false;
        this.collected = false;
    }


}
