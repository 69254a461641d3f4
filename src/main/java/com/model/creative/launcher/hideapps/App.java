package com.model.creative.launcher.hideapps;

/**
 * An app chosen in the hide-apps or private-folder lists: its flattened component and its user id.
 * The lists are stored as JSON of these fields, so their names are the stored format.
 */
public class App {

    private String componentName;
    private int userHandle;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public int getUserHandle() {
        return userHandle;
    }

    public void setUserHandle(int userHandle) {
        this.userHandle = userHandle;
    }
}
