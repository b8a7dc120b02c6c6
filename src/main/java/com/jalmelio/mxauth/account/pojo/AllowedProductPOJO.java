package com.jalmelio.mxauth.account.pojo;

import com.jalmelio.mxauth.account.entity.AllowedProduct;

import java.util.List;

/**
 * The products that the account signs in to.
 */
public class AllowedProductPOJO {
    public List<AllowedProduct> list;
}
