-- Brand EMI subventions and the offline (validation type 'O') brand.

-- The percent of the sale amount each source (manufacturer, merchant, issuer) gives as subvention
-- and as cashback on a tenure, by scheme, product code and manufacturer code; NULL where it gives none.
CREATE TABLE TCH_BRD_EMI_SUBVENTION (
	BV_SCHEME VARCHAR(50) NOT NULL,
	BV_PRODUCT_CODE VARCHAR(20) NOT NULL,
	BV_MFG_CODE VARCHAR(20) NOT NULL,
	BV_TENURE NUMERIC(3) NOT NULL,
	BV_SUBVENTION_PER_MFG NUMERIC(5, 2), BV_CASHBACK_PER_MFG NUMERIC(5, 2),
	BV_SUBVENTION_PER_MID NUMERIC(5, 2), BV_CASHBACK_PER_MID NUMERIC(5, 2),
	BV_SUBVENTION_PER_ISSUER NUMERIC(5, 2), BV_CASHBACK_PER_ISSUER NUMERIC(5, 2),
	PRIMARY KEY (BV_SCHEME, BV_PRODUCT_CODE, BV_MFG_CODE, BV_TENURE)
);

-- ACME X1 on NO COST EMI, 3 months: the manufacturer and the merchant share the subvention, and the
-- manufacturer gives a cashback.
INSERT INTO TCH_BRD_EMI_SUBVENTION (BV_SCHEME, BV_PRODUCT_CODE, BV_MFG_CODE, BV_TENURE, BV_SUBVENTION_PER_MFG,
	BV_CASHBACK_PER_MFG, BV_SUBVENTION_PER_MID) VALUES ('NO COST EMI', 'PX1', 'MFG01', 3, 2.5, 5, 1.5);

-- The message of a subvention row: cashback percent, cashback amount and days go between the parts.
INSERT INTO TCH_UTILITY_CONFIG (U_UTILITY_NAME, U_KEY, U_VALUE) VALUES
	('BRDEMI', 'BRDEMI_1', 'CASHBACK |% (AMOUNT |) CREDITED WITHIN | DAYS');

-- The brand ZENITH validates serial numbers offline, within 15 days: MOBILE > ZENITH > ZENITH EMI >
-- ZENITH Z1, one SKU.
INSERT INTO TCH_BRD_EMI_MENU (BM_ID, BM_PARENT_ID, BM_NAME, BM_HEADER) VALUES
	(4, 1, 'ZENITH', 'Select Brand'),
	(5, 4, 'ZENITH EMI', 'Select Scheme'),
	(40, 5, 'ZENITH Z1', 'Select Model');
INSERT INTO TCH_BRD_EMI_SKU (BS_ID, BS_MENU_ID, BS_SKU_CODE, BS_PRODUCT_CODE, BS_PRODUCT_NAME, BS_PROGRAM_CODE) VALUES
	(2, 40, 'ZENZ1-64', 'PZ1', 'ZENITH Z1 64GB', 'G01');
INSERT INTO TCH_BRD_EMI_BRAND VALUES ('000000000100007', 'ZENITH', 'MFG02', 'ZENITH MOBILES', 'O', 15);
INSERT INTO TCH_UTILITY_CONFIG (U_UTILITY_NAME, U_KEY, U_VALUE) VALUES
	('ZENITH', 'BLOCK', 'http://127.0.0.1:9200/brandserial/block'),
	('ZENITH', 'UNBLOCK', 'http://127.0.0.1:9200/brandserial/unblock'),
	('ZENITH', 'MOBILE', 'MOB');
