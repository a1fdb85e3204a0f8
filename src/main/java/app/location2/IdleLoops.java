/*
 * An enum that declares no constants; each instance method runs an empty counted loop a fixed
 * number of times and returns nothing.
 */
package app.location2;

public enum IdleLoops {
    ;

    public void idleLoop46() {
        for (int i = 0; i < 46; i++) {}
    }

    public void idleLoop5() {
        for (int i = 0; i < 5; i++) {}
    }

    public void idleLoop52() {
        for (int i = 0; i < 52; i++) {}
    }

    public void idleLoop34() {
        for (int i = 0; i < 34; i++) {}
    }

    public void idleLoop15() {
        for (int i = 0; i < 15; i++) {}
    }
}
