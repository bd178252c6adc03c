package unnamed;

import java.util.ArrayList;

/**
 * Settings of the LANGUAGE_SELECTION onboarding step: the screen's texts, the languages offered
 * (codes such as "en", "hi"), the one preselected, and whether the name field is shown.
 */
public class LanguageSelectionState {
    public String title;
    public String nameFieldLabel;
    public String nameFieldHint;
    public String languageTitle;
    public String continueBtnText;
    public String defaultLanguage;
    public boolean showNameField = true;
    public ArrayList<String> languages = new ArrayList<>();
}
