/*
 * Holds a running total, a tick counter and a finished flag; accumulate adds the current value
 * into total, while ProgressTask advances ticks and sets finished.
 */
package com.dorridex.barman;

public final class Accumulator
{
    int total;
    int ticks;
    boolean finished = false;

    public Accumulator(int total, int ticks) {
        this.total = total;
        this.ticks = ticks;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final synchronized void accumulate() {
        this.total += value;
    }

    private int value;

    static int readValue(Accumulator accumulator) {
        return accumulator.value;
    }
}
