/*
 * Adds no requests and only ties BaseModelImpl to the contract's Model type.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.mvp.contract.WithdrawContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;

public class WithdrawModelImpl extends BaseModelImpl implements WithdrawContract.Model{
}
