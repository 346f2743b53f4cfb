package com.bp.launcher.model.weather;

public class LocationModel {
    public String city;
    public String woeid; // the place's id for the weather request
    public String iconUrlPrefix;
}
