/*
 * Builds a greenDAO session over one database that owns a DAO for each of four entity types. The
 * constructor clones each shared DaoConfig from the map before giving it an identity scope of the
 * requested type, so the caches belong to this session alone. It then creates each DAO with its
 * config and registers it under its entity class, which lets the base session's generic entity
 * calls find the right DAO.
 */
package com.eltavik.cardpass.db;

import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.bean.DBLastCardCharge;
import com.eltavik.cardpass.bean.DBLastMonthCharge;
import com.eltavik.cardpass.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class CardPassDaoSession extends AbstractDaoSession {

    private final DaoConfig busQrConfig;
    private final DaoConfig lastCardChargeConfig;
    private final DaoConfig lastMonthChargeConfig;
    private final DaoConfig userConfig;

    private final BusQrBeanDao busQrBeanDao;
    private final DBLastCardChargeDao lastCardChargeDao;
    private final DBLastMonthChargeDao lastMonthChargeDao;
    private final UserBeanDao userBeanDao;

    public CardPassDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The map must hold a config for each of the four DAO classes; a missing entry yields null
        // here and the clone call fails.
        busQrConfig = daoConfigMap.get(BusQrBeanDao.class).clone();
        busQrConfig.initIdentityScope(type);

        lastCardChargeConfig = daoConfigMap.get(DBLastCardChargeDao.class).clone();
        lastCardChargeConfig.initIdentityScope(type);

        lastMonthChargeConfig = daoConfigMap.get(DBLastMonthChargeDao.class).clone();
        lastMonthChargeConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userConfig.initIdentityScope(type);

        busQrBeanDao = new BusQrBeanDao(busQrConfig, this);
        lastCardChargeDao = new DBLastCardChargeDao(lastCardChargeConfig, this);
        lastMonthChargeDao = new DBLastMonthChargeDao(lastMonthChargeConfig, this);
        userBeanDao = new UserBeanDao(userConfig, this);

        registerDao(BusQrBean.class, busQrBeanDao);
        registerDao(DBLastCardCharge.class, lastCardChargeDao);
        registerDao(DBLastMonthCharge.class, lastMonthChargeDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Empties the entity cache of all four configs, so later loads go back to the database instead
     * of returning cached objects.
     */
    public void clearAllIdentityScopes() {
        busQrConfig.clearIdentityScope();
        lastCardChargeConfig.clearIdentityScope();
        lastMonthChargeConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    public BusQrBeanDao getBusQrBeanDao() {
        return busQrBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
