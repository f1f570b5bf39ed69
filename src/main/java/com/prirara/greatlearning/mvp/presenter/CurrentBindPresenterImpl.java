/*
 * Presenter that only connects a view to a new CurrentBindModelImpl; it declares no requests of
 * its own, so its behavior comes from the inherited base class.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.prirara.greatlearning.mvp.contract.CurrentBindContract;
import com.prirara.greatlearning.mvp.model.CurrentBindModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

/***********************************************************************
 * module   :当前绑定用户
 ***********************************************************************/
public class CurrentBindPresenterImpl extends BasePresenterImpl<CurrentBindContract.View, CurrentBindContract.Model>
        implements CurrentBindContract.Presenter {


    public CurrentBindPresenterImpl(CurrentBindContract.View view) {
        super(view);
    }

    /**
     * Returns a fresh model instance each time it is called.
     */
    @Override
    public CurrentBindContract.Model createModel() {
        return new CurrentBindModelImpl();
    }


}
