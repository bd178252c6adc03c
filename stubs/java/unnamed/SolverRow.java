// Stand-in: ConstraintLayout solver's ArrayRow (renamed copy bundled in unnamed/; the served solver 1.1.3 has other names), members used by unnamed/r4.java only.
package unnamed;

public class SolverRow {
    public LinearVariable variable;
    public VariableList variables;

    public interface VariableList {
        int getCurrentSize();

        LinearVariable getVariable(int i);

        float getVariableValue(int i);

        boolean contains(LinearVariable variable);

        float get(LinearVariable variable);

        void put(LinearVariable variable, float value);

        void add(LinearVariable variable, float value, boolean removeFromDefinition);

        float remove(LinearVariable variable, boolean removeFromDefinition);

        float substitute(SolverRow definition, boolean removeFromDefinition);

        void clear();

        void invert();

        void divideByAmount(float amount);
    }
}
