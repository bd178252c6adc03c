// Stand-in: ConstraintLayout solver's Cache (renamed copy), field read by unnamed/r4.java only.
package unnamed;

public class VariableCache {
    public LinearVariable[] indexedVariables = new LinearVariable[32];
}
