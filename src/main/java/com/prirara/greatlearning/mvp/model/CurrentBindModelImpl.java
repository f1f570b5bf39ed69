/*
 * Adds no members, so it carries only what BaseModelImpl gives it under CurrentBindContract.Model.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.mvp.contract.CurrentBindContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;

public class CurrentBindModelImpl extends BaseModelImpl implements CurrentBindContract.Model {
}
