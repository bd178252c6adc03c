/*
 * Sparse coefficient row for a SolverRow. Each entry pairs a variable id with a float coefficient
 * in slots of three parallel arrays, which start at eight slots and double when no free slot is
 * found. Every lookup walks the links from head and stops after size steps, so getVariable and
 * getVariableValue cost one walk per call. add, put and remove raise or lower the variable's
 * usageCount as they link or unlink it. They also call addToRow or removeFromRow with
 * solverSystem, the latter only when removeFromSystem is set. tail and full decide where the next
 * new entry is stored.
 */
package unnamed;

import java.util.Arrays;

// Entries form a linked list kept in parallel arrays, ordered by variable id.
public class r4 implements SolverRow.VariableList {
    /**
     * Magnitude below which add treats an amount, or the sum it produces, as zero; put and remove
     * test only for exact zero.
     */
    public static float epsilon = 0.001f;
    /**
     * Resolves a stored id back to its variable via indexedVariables, for getVariable, clear and
     * toString.
     */
    public final VariableCache cache;
    /**
     * Set once tail reaches the last slot. From then on, new entries go to the last freed slot or
     * a scanned free one rather than to tail + 1.
     */
    public boolean full;
    public int head;
    public int maxSize;
    public int[] nextIndices;
    public int size;
    /**
     * While not full, the highest slot used so far; once full, the slot most recently freed.
     */
    public int tail;
    /**
     * Stored id per slot; remove writes -1 to mark the slot free.
     */
    public int[] variableIds;
    public float[] values;
    /**
     * Within this class it is only ever cleared, by remove, when the removed variable is this one.
     */
    public LinearVariable constantVariable;
    public final SolverRow solverSystem;

    public r4(SolverRow solverSystem, VariableCache cache) {
        this.size = 0;
        this.maxSize = 8;
        this.constantVariable = null;
        this.variableIds = new int[maxSize];
        this.nextIndices = new int[maxSize];
        this.values = new float[maxSize];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.solverSystem = solverSystem;
        this.cache = cache;
    }

    @Override
    public int getCurrentSize() {
        return this.size;
    }

    /**
     * Returns the variable of the i-th entry in list order; a negative or too-large i walks to the
     * end and yields null.
     */
    @Override
    public LinearVariable getVariable(int i) {
        int present = this.head;
        for (int m = 0; present != -1 && m < this.size; m++) {
            if (m == i) {
                return this.cache.indexedVariables[this.variableIds[present]];
            }
            present = this.nextIndices[present];
        }
        return null;
    }

    /**
     * Negates every coefficient in place, leaving links, slots and usage counts unchanged.
     */
    @Override
    public void invert() {
        int present = this.head;
        for (int m = 0; present != -1 && m < this.size; m++) {
            float val = this.values[present];
            this.values[present] = -val;
            present = this.nextIndices[present];
        }
    }

    /**
     * Calls removeFromRow for each entry's variable, then forgets the list. Capacity is kept, and
     * with tail back at -1 and full false, later insertions refill slots from 0 upward.
     */
    @Override
    public final void clear() {
        int present = this.head;
        for (int m = 0; present != -1 && m < this.size; m++) {
            LinearVariable variable = this.cache.indexedVariables[this.variableIds[present]];
            if (variable != null) {
                variable.removeFromRow(this.solverSystem);
            }
            present = this.nextIndices[present];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public float getVariableValue(int i) {
        int present = this.head;
        int m = 0;
        while (present != -1 && m < this.size) {
            if (m == i) {
                return this.values[present];
            }
            present = this.nextIndices[present];
            m++;
        }
        return 0f;
    }

    @Override
    public void add(LinearVariable variable, float amount, boolean removeFromSystem) {
        // An amount such as 0.0005 lies within epsilon and is dropped, so it never creates an
        // entry.
        if (amount > -epsilon && amount < epsilon) {
            return;
        }

        int present = this.head;
        // An empty row always puts its first entry in slot 0, and tail moves from -1 to 0.
        if (present == -1) {
            this.head = 0;
            this.values[this.head] = amount;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            variable.usageCount++;
            variable.addToRow(this.solverSystem);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
        } else {
            int count = 0;
            int previous = -1;
            while (present != -1 && count < this.size) {
                if (this.variableIds[present] == variable.id) {
                    // Example: a stored 0.5 plus -0.4995 gives 0.0005, which is snapped to 0, so
                    // the entry is unlinked.
                    float currentAmount = this.values[present] + amount;
                    if (currentAmount > -epsilon && currentAmount < epsilon) {
                        currentAmount = 0.0f;
                    }
                    this.values[present] = currentAmount;
                    if (currentAmount == 0.0f) {
                        if (present == this.head) {
                            this.head = this.nextIndices[present];
                        } else {
                            this.nextIndices[previous] = this.nextIndices[present];
                        }
                        if (removeFromSystem) {
                            variable.removeFromRow(this.solverSystem);
                        }
                        // While full, the freed slot becomes tail so the next new entry reuses it.
                        if (this.full) {
                            this.tail = present;
                        }
                        variable.usageCount--;
                        this.size--;
                    }
                    return;
                }
                // previous ends as the last entry with a smaller id, and the new entry is linked
                // after it. If every id is larger, previous stays -1 and the entry becomes the
                // head.
                if (this.variableIds[present] < variable.id) {
                    previous = present;
                }
                present = this.nextIndices[present];
                count++;
            }
            int current;
            // Slot choice: tail + 1 while still filling. Once full, tail is used if remove marked
            // it -1; otherwise the array length, meaning no free slot is known.
            if (this.full) {
                if (this.variableIds[this.tail] != -1) {
                    current = this.variableIds.length;
                } else {
                    current = this.tail;
                }
            } else {
                current = this.tail + 1;
            }
            // With no known slot but fewer entries than slots, the first slot marked -1 is used.
            if (current >= this.variableIds.length && this.size < this.variableIds.length) {
                for (int p = 0; p < this.variableIds.length; p++) {
                    if (this.variableIds[p] == -1) {
                        current = p;
                        break;
                    }
                }
            }
            // Example: with eight entries in slots 0 to 7, a ninth variable gets index 8 either
            // way. size equals capacity, so no scan runs; the arrays grow to 16 keeping their
            // contents, and the entry goes in slot 8 with tail then 8.
            if (current >= this.variableIds.length) {
                current = this.variableIds.length;
                this.maxSize *= 2;
                this.full = false;
                this.tail = current - 1;
                this.values = Arrays.copyOf(this.values, this.maxSize);
                this.variableIds = Arrays.copyOf(this.variableIds, this.maxSize);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.maxSize);
            }
            this.variableIds[current] = variable.id;
            this.values[current] = amount;
            if (previous != -1) {
                this.nextIndices[current] = this.nextIndices[previous];
                this.nextIndices[previous] = current;
            } else {
                this.nextIndices[current] = this.head;
                this.head = current;
            }
            variable.usageCount++;
            variable.addToRow(this.solverSystem);
            this.size++;
            if (!this.full) {
                this.tail++;
            }
            if (this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
        }
    }

    @Override
    public final float get(LinearVariable variable) {
        int present = this.head;
        for (int m = 0; present != -1 && m < this.size; m++) {
            if (this.variableIds[present] == variable.id) {
                return this.values[present];
            }
            present = this.nextIndices[present];
        }
        return 0f;
    }

    @Override
    public boolean contains(LinearVariable variable) {
        int present = this.head;
        if (present == -1) {
            return false;
        }
        int j = 0;
        while (present != -1 && j < this.size) {
            if (this.variableIds[present] == variable.id) {
                return true;
            }
            present = this.nextIndices[present];
            j++;
        }
        return false;
    }

    /**
     * Replaces system.variable in this row by system's own entries. With this row 2x + 3y and
     * system.variable x whose list holds y:1 and z:-1, the 2 for x is removed, y becomes 3 + 2 =
     * 5, z gets -2, and 2 is returned. An absent variable gives amount 0, so every add is then
     * ignored.
     */
    @Override
    public float substitute(SolverRow system, boolean removeFromSystem) {
        float amount = get(system.variable);
        remove(system.variable, removeFromSystem);
        SolverRow.VariableList rowDefinition = system.variables;
        int m = rowDefinition.getCurrentSize();
        for (int i = 0; i < m; i++) {
            LinearVariable variable = rowDefinition.getVariable(i);
            add(variable, amount * rowDefinition.get(variable), removeFromSystem);
        }
        return amount;
    }

    /**
     * Sets the coefficient outright. Exactly 0 removes the entry with removeFromSystem true, while
     * tiny nonzero values are stored, unlike in add.
     */
    @Override
    public final void put(LinearVariable variable, float value) {
        if (value == 0.0f) {
            remove(variable, true);
            return;
        }

        int present = this.head;
        if (present == -1) {
            this.head = 0;
            this.values[this.head] = value;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            variable.usageCount++;
            variable.addToRow(this.solverSystem);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
        } else {
            int count = 0;
            int previous = -1;
            while (present != -1 && count < this.size) {
                // An existing entry is overwritten in place; usageCount and row membership stay as
                // they are.
                if (this.variableIds[present] == variable.id) {
                    this.values[present] = value;
                    return;
                }
                if (this.variableIds[present] < variable.id) {
                    previous = present;
                }
                present = this.nextIndices[present];
                count++;
            }
            int current;
            if (this.full) {
                if (this.variableIds[this.tail] != -1) {
                    current = this.variableIds.length;
                } else {
                    current = this.tail;
                }
            } else {
                current = this.tail + 1;
            }
            if (current >= this.variableIds.length && this.size < this.variableIds.length) {
                for (int p = 0; p < this.variableIds.length; p++) {
                    if (this.variableIds[p] == -1) {
                        current = p;
                        break;
                    }
                }
            }
            if (current >= this.variableIds.length) {
                current = this.variableIds.length;
                this.maxSize *= 2;
                this.full = false;
                this.tail = current - 1;
                this.values = Arrays.copyOf(this.values, this.maxSize);
                this.variableIds = Arrays.copyOf(this.variableIds, this.maxSize);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.maxSize);
            }
            this.variableIds[current] = variable.id;
            this.values[current] = value;
            if (previous != -1) {
                this.nextIndices[current] = this.nextIndices[previous];
                this.nextIndices[previous] = current;
            } else {
                this.nextIndices[current] = this.head;
                this.head = current;
            }
            variable.usageCount++;
            variable.addToRow(this.solverSystem);
            this.size++;
            if (!this.full) {
                this.tail++;
            }
            // Unlike add, put also marks the row full as soon as size reaches capacity.
            if (this.size >= this.variableIds.length) {
                this.full = true;
            }
            if (this.tail >= this.variableIds.length) {
                this.full = true;
                this.tail = this.variableIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable's entry, marks its slot -1 and returns the coefficient it held, or 0
     * when the row has no such entry.
     */
    @Override
    public final float remove(LinearVariable variableToRemove, boolean removeFromSystem) {
        if (this.constantVariable == variableToRemove) {
            this.constantVariable = null;
        }
        int i = this.head;
        if (i == -1) {
            return 0.0f;
        }
        int j = 0;
        int previous = -1;
        while (i != -1 && j < this.size) {
            if (this.variableIds[i] == variableToRemove.id) {
                if (i == this.head) {
                    this.head = this.nextIndices[i];
                } else {
                    this.nextIndices[previous] = this.nextIndices[i];
                }
                if (removeFromSystem) {
                    variableToRemove.removeFromRow(this.solverSystem);
                }
                variableToRemove.usageCount--;
                this.size--;
                this.variableIds[i] = -1;
                // While full, the freed slot becomes tail so add and put reuse it next.
                if (this.full) {
                    this.tail = i;
                }
                return this.values[i];
            }
            previous = i;
            i = this.nextIndices[i];
            j++;
        }
        return 0.0f;
    }

    /**
     * Divides every coefficient in place. A zero divisor is not checked, so float rules give
     * infinities or NaN.
     */
    @Override
    public void divideByAmount(float divisor) {
        int present = this.head;
        int m = 0;
        while (present != -1 && m < this.size) {
            this.values[present] = (this.values[present] / divisor);
            present = this.nextIndices[present];
            m++;
        }
    }

    /**
     * Concatenates " -> value : variable" for each entry in list order; an empty row gives an
     * empty string.
     */
    @Override
    public String toString() {
        String str = "";
        int present = this.head;
        int m = 0;
        while (present != -1 && m < this.size) {
            String str2 = (str + " -> ") + this.values[present] + " : ";
            LinearVariable variable = this.cache.indexedVariables[this.variableIds[present]];
            String str3 = str2 + variable;
            present = this.nextIndices[present];
            m++;
            str = str3;
        }
        return str;
    }
}
