// Stand-in: ConstraintLayout solver's SolverVariable (renamed copy), members used by unnamed/r4.java only.
package unnamed;

public class LinearVariable {
    public int id = -1;
    public int usageCount;

    public void addToRow(SolverRow row) {
        usageCount++;
    }

    public void removeFromRow(SolverRow row) {
        usageCount--;
    }
}
