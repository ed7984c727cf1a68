/*
 * Bundles a VOD content entity with the image path and background screenshot path that go with it,
 * through plain getters and setters. The no-argument constructor lets Jackson build instances.
 */
package ru.elrinex.middleware.api.admin.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import ru.elrinex.middleware.model.vod.VodContent;

/**
 * With IntSequenceGenerator, Jackson writes each instance in full once and refers to later
 * occurrences of the same instance by an integer id, so a result shared in one graph is not
 * duplicated.
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class VodContentImportResult {

    private VodContent vodContent;

    private String imagePath;

    private String backgroundScreenshotPath;

    public VodContentImportResult() {
    }

    public VodContent getVodContent() {
        return vodContent;
    }

    public void setVodContent(VodContent vodContent) {
        this.vodContent = vodContent;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBackgroundScreenshotPath() {
        return backgroundScreenshotPath;
    }

    public void setBackgroundScreenshotPath(String backgroundScreenshotPath) {
        this.backgroundScreenshotPath = backgroundScreenshotPath;
    }
}
