/*
 * Plain holder for one achievement read from parsed data: a name, a description text and an image
 * reference, each set and returned as is, with no checks.
 */
package com.dordedor.carmageddonracer.model.achievements;

public class Achievement {
    private String name;
    private String discription;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
