package unnamed;

/**
 * One row of a settings list: its view type (0 a switch row, 1 a row that opens a page), text,
 * icon, the key the screen routes taps by, switch state and visibility.
 */
public class SettingItem {
    public int type;
    public String text;
    public int resource;
    public int key;
    public boolean checked;
    public boolean visible = true;
    public boolean language;
    public boolean referAndEarn;

    public void setLanguage(boolean language) {
        this.language = language;
    }

    public void setReferAndEarn(boolean referAndEarn) {
        this.referAndEarn = referAndEarn;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
