package ru.lanrivo.common.entity.personalcenter;

/**
 * One scene's glucose target (health file and sugar-control plan): the scene's name, its lower and
 * upper bound as shown, and whether the scene is the selected one.
 */
public class SceneSugarControlBean {
    private String sceneName;
    private String sceneLower;
    private String sceneUpper;
    private boolean select;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneLower() {
        return sceneLower;
    }

    public void setSceneLower(String sceneLower) {
        this.sceneLower = sceneLower;
    }

    public String getSceneUpper() {
        return sceneUpper;
    }

    public void setSceneUpper(String sceneUpper) {
        this.sceneUpper = sceneUpper;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
