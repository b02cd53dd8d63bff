/*
 * Fetches product categories and product lists through XJApiManager, each into its own public
 * LiveData-style field. Methods that return their field hand it back at once. getProductList and
 * getBleProductList return nothing, so callers observe productLiveData or bleProductLiveData
 * directly. Only success callbacks are overridden, so no method here sets a value on failure.
 */
package com.gartara.jhome.respository;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.model.CategoryResultBean;
import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.model.Http.ErrorBean;

public class ProductRepository extends BaseRepository {

    public SingleLiveEvent<CategoryResultBean> categoryLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ProductResultBean> allProductLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ProductResultBean> productLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ProductResultBean> bleProductLiveData = new SingleLiveEvent<>();

    public ProductRepository(SingleLiveEvent<ErrorBean> mErrorLiveData) {
        super(mErrorLiveData);
    }

    public SingleLiveEvent<CategoryResultBean> getCategoryList() {
        XJApiManager.getInstance().getCategoryList(new AppHttpModelCallback<CategoryResultBean>() {
            @Override
            public void onSuccess(String msg, CategoryResultBean response) {
                categoryLiveData.setValue(response);
            }
        });
        return categoryLiveData;
    }

    /**
     * Results for every category land in productLiveData, so a later call overwrites what an
     * earlier one set.
     */
    public void getProductList(String categoryId) {
        XJApiManager.getInstance().getProductList(categoryId, new AppHttpModelCallback<ProductResultBean>() {
            @Override
            public void onSuccess(String msg, ProductResultBean response) {
                productLiveData.setValue(response);
            }
        });
    }

    /**
     * Same request as getProductList but with an empty category id. The result goes to
     * allProductLiveData so it stays apart from per-category results.
     */
    public SingleLiveEvent<ProductResultBean> getAllProductList() {
        XJApiManager.getInstance().getProductList("", new AppHttpModelCallback<ProductResultBean>() {
            @Override
            public void onSuccess(String msg, ProductResultBean response) {
                allProductLiveData.setValue(response);
            }
        });
        return allProductLiveData;
    }

    /**
     * Uses getProductInfo, not getProductList; code is passed through unchanged.
     */
    public void getBleProductList(String code) {
        XJApiManager.getInstance().getProductInfo(code, new AppHttpModelCallback<ProductResultBean>() {
            @Override
            public void onSuccess(String msg, ProductResultBean response) {
                bleProductLiveData.setValue(response);
            }
        });
    }
}
