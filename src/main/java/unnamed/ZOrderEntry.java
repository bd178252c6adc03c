package unnamed;

import java.util.ArrayList;

/**
 * A cell's y position with the ids of the tokens on it, sorted by y to stack tokens in draw order.
 */
public class ZOrderEntry {

    private float y;
    private ArrayList<Integer> arrayList;

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public ArrayList<Integer> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Integer> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public String toString() {
        return "ZOrderEntry{y=" + y + ", arrayList=" + arrayList + "}";
    }
}
