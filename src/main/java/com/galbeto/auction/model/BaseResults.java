/*
 * Common supertype for the result models, adding nothing to BaseModel.
 */
package com.galbeto.auction.model;

import com.galbeto.mvp.net.BaseModel;

public class BaseResults extends BaseModel {
}
