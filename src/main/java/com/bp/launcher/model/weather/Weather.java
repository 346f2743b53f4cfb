/*
 * Holds the current temperature, condition code and text, plus a list of forecasts.
 */
package com.bp.launcher.model.weather;

import java.util.List;

public class Weather {
    public int temp;
    public int code;
    public String text;
    public List<Forecast> forecast;
}
