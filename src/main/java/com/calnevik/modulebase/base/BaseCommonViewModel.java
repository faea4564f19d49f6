package com.calnevik.modulebase.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base view model: loadingState is 0 while a request runs and 1 when it ends; page and pageSize
 * drive paged lists.
 */
public class BaseCommonViewModel extends ViewModel {
    protected MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    protected int page = 1;
    protected int pageSize = 10;

    public LiveData<Integer> loadingState() {
        return loadingState;
    }

    public MutableLiveData<Integer> getLoadingState() {
        return loadingState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
