/*
 * Passes product and category queries to ProductRepository. getCategoryList and getAllProductList
 * return the repository's LiveData directly. getProductList and getBleProductList return nothing;
 * the repository's productLiveData and bleProductLiveData are exposed through separate getters for
 * observing.
 */
package com.gartara.jhome.data.develop;

import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.model.CategoryResultBean;
import cc.lormerel.lib.http.model.ProductResultBean;

import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.respository.ProductRepository;

public class ProductModel extends BaseNewViewModel {

    private final ProductRepository mProductRepository = new ProductRepository(getErrorMsgLiveData());

    public SingleLiveEvent<CategoryResultBean> getCategoryList() {
        return mProductRepository.getCategoryList();
    }

    public void getProductList(String type) {
        mProductRepository.getProductList(type);
    }
    public void getBleProductList(String type) {
        mProductRepository.getBleProductList(type);
    }

    public SingleLiveEvent<ProductResultBean> getAllProductList() {
        return mProductRepository.getAllProductList();
    }

    public MutableLiveData<ProductResultBean> getProductLiveData() {
        return mProductRepository.productLiveData;
    }

    public MutableLiveData<ProductResultBean> getBleProductLiveData() {
        return mProductRepository.bleProductLiveData;
    }

    /**
     * Returns the repository's allProductLiveData.
     */
    public MutableLiveData<ProductResultBean> getAleProductLiveData() {
        return mProductRepository.allProductLiveData;
    }
}
