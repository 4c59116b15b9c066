package com.galbeto.auction.model;

import java.util.List;

/**
 * One node of the province / city / county tree built by CityLoader; level 1 is a province.
 */
public class City {
    public String code;
    public String sheng;
    public String di;
    public String xian;
    public String name;
    public int level;
    public City cSuper;
    public List<City> sub;
}
