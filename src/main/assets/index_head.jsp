<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"></head>
<body>
<h1>Xem bói theo ngày sinh</h1>
<p>Nhập ngày, tháng, năm sinh của bạn rồi bấm Xem.</p>
</body>
</html>
