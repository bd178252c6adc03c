package unnamed;

/**
 * One row of the more-options list: its view type, text, icon, the key the screen routes taps by
 * and visibility.
 */
public class SettingsOption {
    public int type;
    public String text;
    public int resource;
    public int key;
    public boolean visible = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
